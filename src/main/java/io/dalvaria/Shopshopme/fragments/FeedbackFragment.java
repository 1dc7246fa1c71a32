/*
 * Shows a feedback form with a message box, a send button and a back button. Sending checks that
 * the text is non-empty and at most 500 characters, then hands it to FeedbackSender. It then
 * reuses the back button's click handler to hide the keyboard and pop the fragment back stack. A
 * text watcher dims the send button while the box is empty.
 */
package io.dalvaria.Shopshopme.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.utils.AppUtils;
import io.dalvaria.Shopshopme.utils.FeedbackSender;

public class FeedbackFragment extends Fragment {

    private View mRootView;
    private EditText messageEditText;
    private TextView sendButton;
    private ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("FeedbackFragment", "FeedbackFragment lifecycle initUI");
        mRootView = inflater.inflate(R.layout.fragment_feedback, container, false);

        TextView heading = (TextView) mRootView.findViewById(R.id.feedback_title);
        sendButton = (TextView) mRootView.findViewById(R.id.feedback_send);
        // The listener reads messageEditText, which is assigned further down. This works because
        // clicks only arrive after onCreateView has finished.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message shows a short warning toast and puts focus back in the box
                // without sending.
                if (messageEditText.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.feedback_warning_1), Toast.LENGTH_SHORT).show();
                    messageEditText.requestFocus();
                    return;
                }

                //more than 500 chars
                String message = messageEditText.getText().toString();
                // Over 500 characters is rejected the same way, with a long warning toast.
                if (message.length() > 500) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.feedback_warning), Toast.LENGTH_LONG).show();
                    messageEditText.requestFocus();
                    return;
                }

                FeedbackSender.send(getActivity().getApplicationContext(), message);

                // Closing goes through the back button's own click handler, so the keyboard is
                // hidden and the back stack is popped the same way as after a manual back tap.
                if (backButton != null) {
                    backButton.callOnClick();
                }
            }
        });
        messageEditText = (EditText) mRootView.findViewById(R.id.editText);
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the look changes here. At alpha 0.5 the button still takes clicks, and the
                // empty check in its click listener does the blocking.
                if (s.length() == 0) {
                    sendButton.setAlpha(0.5f);
                } else {
                    sendButton.setAlpha(1f);
                }
            }
        });
        backButton = (ImageView) mRootView.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard for messageEditText before the fragment leaves.
                AppUtils.hideKeyboard(getActivity(), messageEditText);
                // getActivity() is null once the fragment is detached, so the pop is skipped then.
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }

            }
        });

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
