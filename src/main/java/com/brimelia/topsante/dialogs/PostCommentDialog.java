/*
 * Fullscreen dialog for writing a comment on one article. showDialog passes the article id in the
 * arguments, and onCreateDialog reads it back into mArticleObjectId. The post button checks the
 * message, hides the keyboard, shows the progress view and sends the comment through
 * RequestManager. On success it posts NewCommentEvent and closes with 0; on error it hides the
 * progress and shows a toast. While the progress view is visible, back is ignored, though the
 * close button still works.
 */
package com.brimelia.topsante.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.BaseActivity;
import com.brimelia.topsante.events.NewCommentEvent;
import com.brimelia.topsante.managers.RequestHelper;
import com.brimelia.topsante.managers.RequestManager;
import com.brimelia.topsante.managers.TagManager;
import com.brimelia.topsante.models.StatEvent;
import com.brimelia.topsante.tools.DisplayUtils;
import com.brimelia.topsante.tools.Utils;

public class PostCommentDialog extends BaseDialog {
    public static final String DIALOG_TAG = "PostCommentDialog";
    private static final String ARG_ARTICLE_OBJECT_ID = "arg_article_object_id";

    @BindView(R.id.post_pseudo)     EditText mPseudo;
    @BindView(R.id.post_message)    EditText mMessage;
    @BindView(R.id.post_progress)   View     mProgress;

    /**
     * Kept in the arguments by showDialog, so a dialog that Android restores still has it.
     */
    private String mArticleObjectId;

    public static void showDialog(String articleObjectId, BaseActivity activity) {
        PostCommentDialog postCommentDialog = new PostCommentDialog();
        // onCreateDialog overwrites this from the arguments, so the arguments are the value that
        // counts.
        postCommentDialog.mArticleObjectId = articleObjectId;
        Bundle args = new Bundle();
        args.putBoolean("arg_is_fullscreen", true);
        args.putString(ARG_ARTICLE_OBJECT_ID, articleObjectId);
        postCommentDialog.setArguments(args);
        postCommentDialog.setCancelable(true);
        postCommentDialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
    }

    @OnClick(R.id.post_close)
    void onClose() {
        closeDialog(1);
    }

    @OnClick(R.id.post_react)
    void onPost() {
        String message = mMessage.getText().toString();
        // Only an empty message is rejected; a message made only of spaces is sent.
        if (message.isEmpty()) {
            DisplayUtils.displayDialog(getActivity(), R.string.empty_message);
            return;
        }

        Utils.closeKeyboard(getActivity(), mMessage);

        showProgress();

        String author = mPseudo.getText().toString();
        // An empty pseudo field falls back to the default_pseudo string.
        if (author.isEmpty())
            author = getString(R.string.default_pseudo);

        RequestManager.postComment(mArticleObjectId, author, message, new RequestHelper.Listener() {
            @Override public void onSuccess() {
                hideProgress();
                // The event is posted before the dialog closes.
                NewCommentEvent.post();
                closeDialog(0);
            }

            @Override public void onError() {
                hideProgress();
                DisplayUtils.displayToast(R.string.post_error);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Read before any click can happen, so onPost always finds the id that showDialog stored.
        mArticleObjectId = getArguments().getString(ARG_ARTICLE_OBJECT_ID);
        Window window = dialog.getWindow();
        // With no window yet, the enter and exit animations are simply not set.
        if (window != null)
            window.setWindowAnimations(R.style.PostCommentDialogStyle);
        return dialog;
    }

    @Override public void onResume () {
        super.onResume ();
        TagManager.send(getActivity(), StatEvent.getScreenEvent("commentaires"));
    }

    @Override protected void onBack() {
        // Back does nothing while a post is running, so the user cannot leave with back
        // mid-request.
        if (!isProgressVisible())
            super.onBack();
    }

    private boolean isProgressVisible() {
        return mProgress.getVisibility() == View.VISIBLE;
    }

    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_post_comment;
    }
}
