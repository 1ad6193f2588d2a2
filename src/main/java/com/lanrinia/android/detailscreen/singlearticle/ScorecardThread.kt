package com.lanrinia.android.detailscreen.singlearticle

import com.lanrinia.android.detailscreen.model.SinglePostArticleList

/**
 * Fills the "scorecard_url" template with the article's first scorecard entry ({gameType} and
 * {gameId}, forced to https) and has the article screen fetch it.
 */
class ScorecardThread(
    private val singlePostList: List<SinglePostArticleList>,
    private val scoreCardUrl: String,
    private val singleArticle: SingleArticleDetail
) : Thread() {
    override fun run() {
        if (scoreCardUrl == "") return
        val scorecard = singlePostList.getOrNull(0)?.items?.getOrNull(0)?.scorecard?.getOrNull(0) ?: return
        val gameId = scorecard.gameId ?: return
        val gameType = scorecard.gameType ?: return
        var url = scoreCardUrl.replace("{gameType}", gameType).replace("{gameId}", gameId)
        if (!url.startsWith("https://")) {
            url = url.replaceFirst(Regex("^http://"), "https://")
        }
        singleArticle.runOnUiThread { singleArticle.getScoreCard(url) }
    }
}
