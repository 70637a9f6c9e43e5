// Stand-in for the VAP player's video description (Tencent VAP is not served).
package com.tencent.qgame.animplayer

class AnimConfig(var totalFrames: Int = 0, var fps: Int = 0)
