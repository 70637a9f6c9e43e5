// Stand-in for the VAP player's listener (Tencent VAP is not served).
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.AnimConfig

interface IAnimListener {
    fun onVideoStart()
    fun onVideoRender(frameIndex: Int, config: AnimConfig?)
    fun onVideoComplete()
    fun onVideoDestroy()
    fun onFailed(errorType: Int, errorMsg: String?)
}
