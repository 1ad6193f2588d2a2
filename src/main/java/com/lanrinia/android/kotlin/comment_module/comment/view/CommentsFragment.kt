/*
 * Shows an article's comments in a bottom sheet and lets the user post comments, like or dislike
 * them, flag them and open their replies. The arguments from newInstance are read in
 * onViewCreated, along with ids and a token from shared preferences. getAllCommentList then fills
 * the adapter from a LiveData obtained from UserFlowViewModel. Each user action goes through the
 * same view model, and its observer calls getAllCommentList again: at once for emoticons, and
 * after two seconds for posts and flags.
 */
package com.lanrinia.android.kotlin.comment_module.comment.view

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanrinia.android.databinding.CommentsFragmentBinding
import com.lanrinia.android.kotlin.comment_module.comment.adapter.CommentsAdapter
import com.lanrinia.android.kotlin.comment_module.comment.model.FlagCommentDataModel
import com.lanrinia.android.kotlin.comment_module.comment.model.LikeDislikeDataModel
import com.lanrinia.android.kotlin.comment_module.comment.model.Result
import com.lanrinia.android.kotlin.comment_module.comment.model.UserInfo
import com.lanrinia.android.kotlin.comment_module.data.PostCommentDataModel
import com.lanrinia.android.kotlin.comment_module.data.UserInfo as PostUserInfo
import com.lanrinia.android.kotlin.comment_module.reply.view.RepliesFragment
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.userflow.viewmodel.UserFlowViewModel
import com.moengage.core.internal.utils.CoreUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommentsFragment : Hilt_CommentsFragment() {
    private lateinit var binding: CommentsFragmentBinding
    /**
     * Loaded from shared preferences in onViewCreated and sent in the posted comment, flag and
     * emoticon models.
     */
    private var pluuid: String = ""
    /**
     * Loaded in onViewCreated and used only in the emoticon model.
     */
    private var fpuuid: String = ""
    /**
     * Built in onViewCreated as the Bearer prefix followed by the stored token, then passed with
     * every POST request.
     */
    private var bearerToken: String = ""
    /**
     * Overwritten from arguments in onViewCreated and null if the key is missing; postComment and
     * hitFlagApi build a model only while it is non-null.
     */
    var storyId: String? = ""
    var url: String? = ""
    var title: String? = ""
    private lateinit var mainViewModel: UserFlowViewModel
    private var commentResultList: List<Result>? = null
    /**
     * Holds the LiveData from the latest listing request, so the next reload can detach its
     * observers first. Without this, each reload would leave an older observer still pushing lists
     * into the adapter.
     */
    private var commentListingSource: LiveData<*>? = null
    /**
     * Created on first access in onViewCreated. The listener routes reply, emoticon and flag taps
     * into this fragment, and a flag tap is dropped when the row item is null.
     */
    val adapter: CommentsAdapter by lazy {
        CommentsAdapter(object : CommentsAdapter.CommentsItemListener {
            override fun onReplyClick(item: Result?) {
                launchReplies(item)
            }

            override fun onLikeDislikeBtnClick(emoticonId: Int, commentId: Int) {
                updateLikeDislikeWidget(emoticonId, commentId)
            }

            override fun onFlagBtnClick(item: Result?) {
                item?.let { hitFlagApi(it.id.toString()) }
            }
        })
    }

    companion object {
        /**
         * Stores the three values under the keys that onViewCreated reads back, so an instance
         * made without this factory has null storyId, url and title.
         */
        fun newInstance(storyId:String, url:String, title:String): CommentsFragment {
            val fragment = CommentsFragment()
            val bundle = Bundle()
            bundle.putString("storyId", storyId)
            bundle.putString("url", url)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    /**
     * Shows the progress bar and posts a flag model to an endpoint whose path contains commentId
     * followed by flag/. The bar is hidden only by the listing observer in getAllCommentList.
     */
    fun hitFlagApi(commentId: String) {
        val  model = storyId?.let { FlagCommentDataModel(pluuid,UserInfo("Sam Doe")) }
        binding.progressBar.visibility = View.VISIBLE
        model?.let {
            mainViewModel.postFlagCommentFlowData(bearerToken,
                "https://comment-engine.news.example/api/comment/"+ commentId + "/flag/",
                it).observe(this){
                    // On each response emission, schedules a reload two seconds later on the
                    // current thread's looper and shows a confirmation toast.
                    realtime->
                        Looper.myLooper()?.let { looper ->
                            Handler(looper).postDelayed( {
                                getAllCommentList()
                            }, 2000)
                        }
                context?.let { it1 ->
                    CoreUtils.showToast(it1,"Thanks for reporting. Our team will look into this content. Meanwhile, we have removed the comment from your feed.")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here, and every method that touches binding relies on it already
        // existing.
        binding = CommentsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storyId = arguments?.getString("storyId")
        url = arguments?.getString("url")
        title = arguments?.getString("title")

        // The view model is scoped to this fragment, so all requests and listings share one
        // instance.
        mainViewModel = ViewModelProvider(this)[UserFlowViewModel::class.java]
        val linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.commentsRecyclerview.layoutManager = linearLayoutManager
        binding.commentsRecyclerview.adapter = adapter

        binding.post.setOnClickListener {
            // The input is trimmed, so whitespace-only input counts as empty and is rejected with
            // a toast. Otherwise the trimmed text is what gets posted.
            val mEdtValue = binding.edtTextConversation.text.trim()
            if (mEdtValue.isEmpty()) {
                Toast.makeText(context, "Please enter comment", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            postComment(mEdtValue.toString())
        }
        binding.cross.setOnClickListener {
            this.dismiss()
        }

        // The ids and token are loaded before the first listing request, and every later request
        // reuses them unchanged.
        pluuid = SharedPrefManager.read("pluuid", "")
        fpuuid = SharedPrefManager.read("uuid","")
        bearerToken = "Bearer "+ SharedPrefManager.read("centralToken","")
        getAllCommentList()
    }

    /**
     * Shows progress, detaches the previous source, then observes the listing for storyId. On each
     * emission it hides progress and shows the count, whose text is null when the count is null.
     * It hands the results to the adapter only when they are non-null.
     */
    private fun getAllCommentList() {
        binding.progressBar.visibility = View.VISIBLE
        commentListingSource?.removeObservers(this)
        mainViewModel.commentingFlowData("https://comment-engine.news.example/api/comment/article/$storyId/")
            .also { commentListingSource = it }
            .observe(this) {
            binding.progressBar.visibility = View.GONE
            binding.tvCommentingCount.text = it?.count?.toString()
            commentResultList = it?.results
            commentResultList?.let { it1 -> adapter.updateList(it1) }
        }
    }


    /**
     * Title and url default to empty strings. On response the input is cleared and the list
     * reloads after 2000 ms, giving the posted comment time to appear.
     */
    private fun postComment(edtTxtValue: String) {
        val model = storyId?.let {
            PostCommentDataModel(
            true, it, edtTxtValue, false, true, pluuid, "sessionid-3",
                emptyList(), title?:"", url?:"", PostUserInfo("Sam Doe"), 2
            )
        }
        binding.progressBar.visibility = View.VISIBLE
        model?.let {
            mainViewModel.postCommentFlowData(bearerToken,
                "https://comment-engine.news.example/api/comment/",
                it).observe(this) { realtime ->
                binding.edtTextConversation.text.clear()
                Looper.myLooper()?.let { looper ->
                    Handler(looper).postDelayed( {
                        getAllCommentList()
                    }, 2000)
                }
            }
        }
    }

    /**
     * No progress bar is shown here; the reload on response shows it and then hides it.
     */
    fun updateLikeDislikeWidget(emoticonValue: Int, commentId: Int) {
        val model = LikeDislikeDataModel(emoticonValue, commentId, fpuuid, pluuid)
        mainViewModel.commentsLikeDislikeFlowData(bearerToken,
            "https://comment-engine.news.example/api/comment/emoticon/",
            model).observe(this) {
            getAllCommentList()
        }
    }


    /**
     * Null fields fall back to empty strings or zero counts. The replies sheet is shown on
     * parentFragmentManager, so it opens alongside this sheet rather than inside it.
     */
    fun launchReplies(item: Result?) {
        val commentId = item?.id.toString()
        val articleId = item?.articleId.toString()
        val userName = item?.userData?.name ?: ""
        val commentTime = item?.addedOn ?: ""
        val commentText = item?.content ?: ""
        val likeCount: Int = item?.emoticonData?.likes ?: 0
        val dislikeCount: Int = item?.emoticonData?.dislikes ?: 0
        val totalReplies: Int = item?.totalReplies ?: 0
        RepliesFragment.newInstanceReplies(commentId, articleId,userName, commentTime, commentText, likeCount,dislikeCount,totalReplies)
            .show(parentFragmentManager, "SecondBottomSheetFragment")

    }
}
