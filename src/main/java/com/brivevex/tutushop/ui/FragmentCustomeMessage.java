/*
 * Runs a chat screen with a pull-to-refresh message list filled with generated messages, a text
 * input, and panels for emoji, extra actions and voice recording. A Handler bound to this fragment
 * delays work: message 1 appends a batch and message 2 clears the list and reloads it. The more
 * button's tag decides its action: Send appends the typed text, and More toggles the extra panel.
 * The audio, emoji and more buttons each hide some of the other panels before toggling their own.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.ChatMessage;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentCustomeMessage extends FragmentBase {

    private LinearLayout recyclerContainer;

    /**
     * Created in showMe and added to recyclerContainer. The messages field holds the list returned
     * by its getDatas.
     */
    private PullToRefreshRecyclerView<ChatMessage> messageList;

    private View emojiPanel;

    private View morePanel;

    List<ChatMessage> messages;

    Button moreButton;

    Button audioRecordButton;

    private Button audioToggleButton;

    EditText messageInput;

    private final int typeLeft = 1;
    private final int typeRight = 2;

    /**
     * Created in onCreateView, before showMe posts its first message to it.
     */
    Handler handler;

    /**
     * Set true while a batch is appended, then false after it and on reload.
     */
    boolean loadingMore;

    /**
     * Messages whose sending failed; a pull retries them (message 2).
     */
    List<ChatMessage> failedMessages = new ArrayList<>();

    /**
     * Reloads the list from its first batch (message 2).
     */
    final void refreshMessages() {
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * These labels are tag values for moreButton. onClick compares the tag with them to choose
     * between sending and toggling the panel.
     */
    private final String sendLabel = "Send";

    private final String moreLabel = "More";

    public FragmentCustomeMessage() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        handler = new Handler(this);
        rootView = inflater.inflate(R.layout.fragment_custome_message, container, false);
        recyclerContainer = (LinearLayout) rootView.findViewById(R.id.recyclerViewContainer);
        audioToggleButton = (Button) rootView.findViewById(R.id.audioBtn);
        // 文字输入框
        messageInput = (EditText) rootView.findViewById(R.id.chatMessageET);
        // 表情按钮
        Button emojiBtn = (Button) rootView.findViewById(R.id.emojiBtn);
        // 发送或者更多按钮
        moreButton = (Button) rootView.findViewById(R.id.chatMoreBtn);
        // Starts as More, so the button first toggles the extra panel.
        moreButton.setTag(moreLabel);
        //点住说
        audioRecordButton = (Button) rootView.findViewById(R.id.audioRecordBtn);
        // 表情布局
        emojiPanel = rootView.findViewById(R.id.emojiLayout);
        // 更多布局
        morePanel = rootView.findViewById(R.id.chatMoreLayout);


        emojiPanel.setVisibility(View.GONE);
        morePanel.setVisibility(View.GONE);

        audioToggleButton.setOnClickListener(this);
        emojiBtn.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        audioRecordButton.setOnTouchListener(new RecordButtonTouchListener(this));
        messageInput.addTextChangedListener(new MessageInputWatcher(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showMe();
    }

    public void showMe() {
        // Does nothing without an activity. Otherwise it builds the list and schedules the first
        // batch one second later as message 1.
        if (activity != null) {
            messageList = new ChatMessageAdapter(this, activity);
            messages = messageList.getDatas();
            recyclerContainer.addView(messageList);
            // 加载数据
            handler.sendEmptyMessageDelayed(1, 1000);

        }
    }

    /**
     * Appends one header message holding the current time as a GMT string, then ten items. For i
     * from 0 to 9 the type is i % 4 + 1, giving 1,2,3,4,1,2,3,4,1,2, and the flag is true only for
     * even i. Each batch adds 11 messages, so load-more turns off once the list exceeds 100: after
     * 9 batches it holds 99, after 10 it holds 110.
     */
    final void addMockMessages() {

        loadingMore = true;
        List<ChatMessage> moremessages = new ArrayList<>();
        Date createTime = new Date(System.currentTimeMillis());
        moremessages.add(new ChatMessage(5, createTime.toGMTString(), new Date(System.currentTimeMillis()).toGMTString(), false));
        for (int i = 0; i < 10; i++) {
            if (i % 2 == 0) {
                ChatMessage message = new ChatMessage(i % 4 + 1, "item " + i, System.currentTimeMillis() + "", true);
                moremessages.add(message);
            } else {
                ChatMessage message = new ChatMessage(i % 4 + 1, "item " + i, System.currentTimeMillis() + "", false);
                moremessages.add(message);
            }
        }

        messages.addAll(moremessages);
        LogUtils.i(tag, "数据加载中………… ");
        loadingMore = false;
        messageList.notifyDataSetChanged();

        if (messages.size() > 100) {
            // 达到最大
            messageList.setCanLoadMore(false);
        }
        messageList.setRefreshing(false);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                addMockMessages();
                break;
            case 2:
                messages.clear();
                loadingMore = false;
                messageList.notifyDataSetChanged();
                messageList.setRefreshing(false);
                messageList.setCanLoadMore(true);
                addMockMessages();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.audioBtn:
                // 关闭表情
                morePanel.setVisibility(View.GONE);
                emojiPanel.setVisibility(View.GONE);
                // Swaps the record button and the text input, so exactly one of the two is visible
                // after the click.
                if (audioRecordButton.getVisibility() == View.VISIBLE) {
                    audioRecordButton.setVisibility(View.GONE);
                    messageInput.setVisibility(View.VISIBLE);
                } else {
                    audioRecordButton.setVisibility(View.VISIBLE);
                    messageInput.setVisibility(View.GONE);
                }

                break;
            case R.id.emojiBtn:
                // 关闭更多面板
                morePanel.setVisibility(View.GONE);
                // Opening emoji always returns to text input, hiding the record button.
                audioRecordButton.setVisibility(View.GONE);
                messageInput.setVisibility(View.VISIBLE);

                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                } else {
                    emojiPanel.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.chatMoreBtn:
                // 关闭表情面板
                emojiPanel.setVisibility(View.GONE);
                // The tag is compared with both labels in turn; any other tag does nothing.
                String label = moreButton.getTag().toString();
                if (label.equals(sendLabel)) {
                    sendTextMessage();
                }
                if (label.equals(moreLabel)) {
                    if (morePanel.getVisibility() == View.VISIBLE) {
                        morePanel.setVisibility(View.GONE);
                    } else {
                        morePanel.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void sendTextMessage() {
        // Adds the typed text as a type-4 message with a false flag, clears the input and scrolls
        // to the new last item.
        ChatMessage msg = new ChatMessage(4, messageInput.getText().toString(), System.currentTimeMillis() + "", false);
        messages.add(msg);
        messageList.notifyDataSetChanged();
        messageInput.setText("");
        messageList.setSelection(messages.size() - 1);
    }
}
