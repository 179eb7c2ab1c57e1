package com.gallabex.muban.page2

// 定义数据类
data class Root(val rootName: String)
