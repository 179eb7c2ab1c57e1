package com.gallabex.muban.page2

import androidx.fragment.app.Fragment

class CodeFragment : Fragment() {}
