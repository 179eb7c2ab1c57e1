/*
 * Drives the home screen's word search against a MockWebServer in the chat-completions shape. It
 * checks the request body, how streamed server-sent-event chunks become the text of the result
 * dialog, and the toasts for blank input, a server error and an unreachable host. Each search
 * first sets the ai.url system property to this server or to an address with no listener, then
 * taps the button. waitFor then polls the main looper until the reply's dialog or toast appears,
 * and the server is shut down after each test.
 */
package com.gallabex.cigencizhui

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : AppTest() {
    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    /**
     * The word is typed with its spaces kept, so the first test can show that " transport " goes
     * out trimmed: the body holds transport directly followed by the closing quote.
     */
    private fun search(word: String, url: String = server.url("/api/v3/chat/completions").toString()) {
        System.setProperty("ai.url", url)
        activity.findViewById<EditText>(R.id.searchEditText).setText(word)
        activity.findViewById<TextView>(R.id.searchButton).performClick()
    }

    /**
     * Builds one server-sent event: a data line whose JSON carries a choices[0].delta.content
     * fragment, ended by a blank line.
     */
    private fun chunk(text: String) = "data: {\"choices\":[{\"delta\":{\"content\":\"$text\"}}]}\n\n"

    /** Waits for the loading dialog to close and gives the texts of the dialog shown after it. */
    private fun resultAfterReply(): List<String> {
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // Compares by identity, so polling stops only once a different dialog has become the
        // latest one.
        waitFor { ShadowDialog.getLatestDialog() !== loading }
        assertFalse(loading.isShowing)
        return texts((ShadowDialog.getLatestDialog() as Dialog).window!!.decorView)
    }

    private fun toastAfterReply(): String? {
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun typedWordShowsTheStreamedReplyAsPlainText() {
        // Joined, the fragments read "## **trans**port", a blank line, then "- *across* + carry",
        // while the event: ping line adds nothing. The test expects the heading and emphasis marks
        // dropped and the break folded to one newline, giving "transport\n- across + carry".
        server.enqueue(MockResponse().setBody(chunk("## **trans**") + "event: ping\n" + chunk("port\\n\\n") +
            chunk("- *across* + carry") + "data: [DONE]\n\n"))
        search(" transport ")
        val texts = resultAfterReply()

        assertTrue(server.takeRequest().body.readUtf8().contains("单词: transport\""))
        assertTrue(texts.contains("词根词缀解析"))
        assertTrue(texts.contains("transport\n- across + carry"))
    }

    @Test
    fun errorChunkOrStreamWithoutDoneClosesTheLoadingDialog() {
        // An error object in place of choices still closes the loading dialog and shows the
        // fallback message. The second reply never sends data: [DONE], yet the fragments received
        // so far are shown.
        server.enqueue(MockResponse().setBody("data: {\"error\":{\"message\":\"invalid key\"}}\n\n"))
        search("transport")
        assertTrue(resultAfterReply().contains("未能解析单词，请稍后重试。"))

        server.enqueue(MockResponse().setBody(chunk("trans") + chunk("port")))
        search("transport")
        assertTrue(resultAfterReply().contains("transport"))
    }

    @Test
    fun emptyInputFailedRequestAndErrorReplyToast() {
        // Blank input is refused before any request is made, so requestCount stays 0.
        search("  ")
        assertEquals("请输入单词", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)

        ShadowToast.reset()
        // A 500 status gives the server-error toast and leaves the loading dialog closed. The
        // address with nothing listening then gives the network-failure toast instead.
        server.enqueue(MockResponse().setResponseCode(500))
        search("word")
        assertEquals("服务器错误，请稍后重试", toastAfterReply())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        ShadowToast.reset()
        search("word", "http://127.0.0.1:9/api/v3/chat/completions")
        assertEquals("网络请求失败，请稍后重试", toastAfterReply())
    }
}
