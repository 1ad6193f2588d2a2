/*
 * Shows one comment and its replies in a bottom sheet, and lets the user post a reply or react to
 * a reply. newInstanceReplies packs the comment's fields into the fragment arguments.
 * onViewCreated reads those arguments into the header views, loads pluuid, uuid and centralToken
 * from SharedPrefManager, attaches the adapter and starts the first reply listing. Posting a reply
 * and sending a like or dislike each go through UserFlowViewModel, and each reloads the listing
 * once its LiveData emits. replyListingSource keeps only the newest listing LiveData observed, so
 * a reload replaces the previous listing observer instead of adding to it.
 */
package com.lanrinia.android.kotlin.comment_module.reply.view

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.wl.paidlib.helper.Helper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonElement
import com.lanrinia.android.databinding.RepliesFragmentBinding
import com.lanrinia.android.kotlin.comment_module.comment.model.LikeDislikeDataModel
import com.lanrinia.android.kotlin.comment_module.comment.model.LikeDislikeModel
import com.lanrinia.android.kotlin.comment_module.reply.adapter.RepliesAdapter
import com.lanrinia.android.kotlin.comment_module.reply.model.PostReplyDataModel
import com.lanrinia.android.kotlin.comment_module.reply.model.PostReplyResponseModel
import com.lanrinia.android.kotlin.comment_module.reply.model.UserInfo
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.userflow.viewmodel.UserFlowViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Random

@AndroidEntryPoint
class RepliesFragment : Hilt_RepliesFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated, topWidget and every LiveData observer that
     * touches it must run after that point.
     */
    private lateinit var binding: RepliesFragmentBinding

    /**
     * Created in onViewCreated, so postReply, getReplyListing and updateLikeDislikeContainer can
     * only be called after that point.
     */
    private lateinit var mainViewModel: UserFlowViewModel

    var commentId: String? = ""
    var storyId: String = ""
    var pluuid: String = ""
    private var fpuuid: String = ""
    var bearerToken: String = ""

    /**
     * Holds the LiveData of the latest listing request, so the next getReplyListing call can
     * remove this fragment's observers from it first.
     */
    private var replyListingSource: LiveData<*>? = null

    companion object {
        /**
         * @purpose This method is used to create RepliesFragment fragment
         * @returns RepliesFragment fragment
         **/
        fun newInstanceReplies(
            commentId: String, storyId: String, name: String, addedOn: String,
            content: String, likes: Int, dislikes: Int, totalReplies :Int,
        ): RepliesFragment {

            // These argument keys must match the keys that onViewCreated reads back; the reply
            // count is later shown in tvShare.
            val fragment = RepliesFragment()
            val args = Bundle()
            args.putString("commentId", commentId)
            args.putString("storyId", storyId)
            args.putString("name", name)
            args.putString("addedOn", addedOn)
            args.putString("content", content)
            args.putInt("likes", likes)
            args.putInt("dislikes", dislikes)
            args.putInt("totalReplies", totalReplies)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * @purpose This method is used show bottom sheet dailog in Full screen
     * @returns BottomSheetDialog
     **/
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the superclass returns a dialog that is not a
        // BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val behavior = dialog.behavior
        // Opens the sheet at full height instead of the collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    /**
     * @purpose This override method is used to instantiate binding
     * @returns view
     **/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RepliesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Built lazily on first access in onViewCreated; its listener passes each like or dislike
     * click to updateLikeDislikeContainer.
     */
    private val repliesAdapter by lazy {
        RepliesAdapter(object: RepliesAdapter.ReplyItemListener {
            /**
             * @purpose This method is used to handle click listener of like and dislike Button
             * @returns Nothing
             **/
            override fun onLikeDislikeBtnClick(emoticonId: Int, commentId: Int) {
                updateLikeDislikeContainer(emoticonId, commentId)
            }
        })
    }

    /**
     * @purpose This override method is instantiate viewModel and all variables
     * @returns Nothing
     **/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, toString on the null value gives the literal text "null", so
        // storyId is never null.
        storyId = arguments?.getString("storyId").toString()
        commentId = arguments?.getString("commentId")
        // Bundle.getInt returns 0 for a missing key; if arguments is null, each value is null and
        // topWidget prints "null".
        topWidget(
            arguments?.getString("name"),
            arguments?.getString("addedOn"),
            arguments?.getString("content"),
            arguments?.getInt("likes"),
            arguments?.getInt("dislikes"),
            arguments?.getInt("totalReplies"))

        // The ViewModel is scoped to this fragment, so it is recreated along with the fragment.
        mainViewModel = ViewModelProvider(this)[UserFlowViewModel::class.java]
        val linearLayout = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.repliesRecyclerview.layoutManager = linearLayout
        binding.repliesRecyclerview.adapter = repliesAdapter

        // These values are read once here and reused by every post and emoticon request;
        // bearerToken is the stored centralToken with "Bearer " in front.
        pluuid = SharedPrefManager.read("pluuid", "")
        fpuuid = SharedPrefManager.read("uuid", "")
        bearerToken = "Bearer "+ SharedPrefManager.read("centralToken", "")

        getReplyListing()

        binding.cross.setOnClickListener {
            dismiss()
        }

        binding.post.setOnClickListener {
            // Trimming rejects input made only of spaces; for example, "   " trims to empty and
            // shows the toast instead of posting.
            val edtTxtValue = binding.edtTextConversation.text.trim()
            if (edtTxtValue.isEmpty()){
                Toast.makeText(context, "Please enter comment", Toast.LENGTH_SHORT).show()
            } else {
                postReply(edtTxtValue.toString())
            }
        }

    }

    /**
     * @purpose This method is used to post a reply
     * @returns Nothing
     **/
    private fun postReply(edtTxtValue: String) {
        // Only content, articleId and pluuid come from user input or stored state; the other
        // fields are fixed literals.
        val postReplyDataModelRest = PostReplyDataModel(
            content = edtTxtValue,
            isAnonymous = false,
            tagged = listOf(),
            vendorId = 2,
            articleId = storyId,
            title = "test data",
            sessionId = "sessionid-3",
            pluuid = pluuid,
            isSubscribed = true,
            userInfo = UserInfo("Alex"),
            active = true
        )

        binding.progressBar.visibility = View.VISIBLE
        // A random 5-character query string is appended, so each request URL differs, for example
        // ".../reply/?a3k9z".
        val postReplyLivedata =
            mainViewModel.postReplyFlowData(bearerToken,
                "https://comment-engine.example/api/comment/${commentId}/reply/?${getRandomString(5)}", postReplyDataModelRest)
        // Each post observes a new LiveData with no removal, so its observer stays attached for
        // the fragment's lifecycle.
        postReplyLivedata.observe(
            this
        ) { _: JsonElement? ->
            binding.edtTextConversation.text.clear()
            // The reload is posted on the current thread's looper after 2000 ms; if the thread has
            // no looper, no reload is scheduled.
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({

                    getReplyListing()

                }, 2000)
            }
        }
    }

    /**
     * @purpose This method is used to get reply list from the server
     * @returns Nothing
     **/
    private fun getReplyListing() {

        // The observer below hides the spinner again when the listing result arrives.
        binding.progressBar.visibility = View.VISIBLE
        val replyListingLivedata =
            mainViewModel.replyListingFlowData("https://comment-engine.example/api/comment/${commentId}/reply/?${getRandomString(5)}")
        // Detaches the previous listing's observer before attaching a new one, so repeated reloads
        // after posts or reactions do not stack observers.
        replyListingSource?.removeObservers(this)
        replyListingSource = replyListingLivedata
        replyListingLivedata.observe(
            this
        ) { replyRestResponse: PostReplyResponseModel? ->
            binding.progressBar.visibility = View.GONE
            // A null response shows the empty message, while a non-null response is shown as a
            // list even if its results are empty.
            if (replyRestResponse != null) {
                binding.noDataFound.visibility = View.GONE
                binding.repliesRecyclerview.visibility = View.VISIBLE
                repliesAdapter.updateList(replyRestResponse.results)
            } else {
                binding.repliesRecyclerview.visibility = View.GONE
                binding.noDataFound.visibility = View.VISIBLE
                binding.noDataFound.text = "No Reply Found"
            }
        }


    }

    /**
     * @purpose This method is used to add like dislike update
     * @returns Nothing
     **/
    internal fun updateLikeDislikeContainer(emoticonValue: Int, commentId: Int) {
        val likeDislikeDataModelRest = LikeDislikeDataModel(
            emoticon = emoticonValue,
            commentId = commentId,
            fpuuid = fpuuid,
            pluuid = pluuid
        )
        val likesDislikesLivedata =
            mainViewModel.commentsLikeDislikeFlowData(bearerToken,"https://comment-engine.example/api/comment/emoticon/",
                likeDislikeDataModelRest)
        // Any emission, including null, triggers a full reload of the listing so the counts come
        // from the server.
        likesDislikesLivedata.observe(this, Observer { _: LikeDislikeModel? ->
            getReplyListing()
        })

    }

    /**
     * Holds 36 characters: 10 digits and the 26 lowercase letters.
     */
    private val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"
    private fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        // nextInt(36) returns 0 to 35, which is always a valid index; a size of 0 returns an empty
        // string.
        for (i in 0 until sizeOfRandomString) sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }

    /**
     * @purpose This method call to show main data
     * @param name: String?, addedOn: String?, content: String?,
     *          likes: Int?, dislikes: Int?, totalReplies: Int?
     * @returns nothing
     **/
    private fun topWidget(name: String?, addedOn: String?, content: String?,
                          likes: Int?, dislikes: Int?, totalReplies: Int?) {
        binding.tvCommentUserName.text = name
        // A null addedOn leaves the text null; otherwise the value goes through
        // Helper.getTimeAgoString before display.
        binding.tvTime.text = addedOn?.let { Helper.getTimeAgoString(it) }
        binding.tvCommentDesc.text = content
        // A null Int becomes the text "null", which happens when arguments was null.
        binding.tvLike.text = likes.toString()
        binding.tvDislike.text = dislikes.toString()
        // The reply count is shown in the tvShare view.
        binding.tvShare.text = totalReplies.toString()
    }


}
