package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Stand-in for RongCloud's io.rong.imkit.fragment.ConversationFragment: the chat screen of one
 * conversation (set by setUri with rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..),
 * built from plain widgets: the messages, a text input with a send button, a location button when a
 * location provider is set, and the app's input plugins (RongIM.setInputPlugin). Taps go to the
 * conversation behaviour listener.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;

    private final Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };

    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            if (listView != null) {
                listView.post(reloadTask);
            }
        }
    };

    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase());
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(context);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (RongContext.getInstance().getLocationProvider() != null) {
            Button locationButton = new Button(context);
            locationButton.setText("位置");
            locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLocation();
                }
            });
            inputBar.addView(locationButton);
        }
        for (Map.Entry<String, View.OnClickListener> plugin : RongContext.getInstance().getInputPlugins().entrySet()) {
            Button pluginButton = new Button(context);
            pluginButton.setText(plugin.getKey());
            pluginButton.setOnClickListener(plugin.getValue());
            inputBar.addView(pluginButton);
        }
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.trim().length() > 0) {
                    send(TextMessage.obtain(text));
                    input.setText("");
                }
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar);

        RongIMClient.getInstance().addMessageObserver(observer);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeMessageObserver(observer);
        listView = null;
    }

    private void reload() {
        if (conversationType == null || adapter == null) {
            return;
        }
        messages.clear();
        // Only the latest 100 messages are shown, and older history is never loaded, whereas the
        // SDK's chat screen can pull in earlier messages.
        messages.addAll(RongIMClient.getInstance().getLatestMessages(conversationType, targetId, 100));
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        adapter.notifyDataSetChanged();
        if (listView != null && !messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private void send(MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
    }

    private void startLocation() {
        RongContext.getInstance().getLocationProvider().onStartLocation(getActivity(),
                new RongIM.LocationProvider.LocationCallback() {
                    @Override
                    public void onSuccess(LocationMessage message) {
                        send(message);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            // Images and voice get only a bracketed label in this stub; the SDK's chat screen
            // shows the picture and plays the voice.
            return "[图片]";
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        } else if (content != null && content.getClass().isAnnotationPresent(MessageTag.class)) {
            return "[" + content.getClass().getAnnotation(MessageTag.class).value() + "]";
        }
        return "[" + (content == null ? "" : content.getClass().getSimpleName()) + "]";
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final Message message = messages.get(position);
            final RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
            final UserInfo sender = message.getSenderUserId() == null ? null
                    : RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
            TextView nameView = new TextView(context);
            // No portrait is shown in this stub, so taps on the sender's name fire the portrait
            // callbacks that the SDK ties to the avatar.
            nameView.setText(sender != null && sender.getName() != null ? sender.getName()
                    : String.valueOf(message.getSenderUserId()));
            final TextView contentView = new TextView(context);
            contentView.setText(summary(message.getContent()));
            row.addView(nameView);
            row.addView(contentView);

            // onMessageLinkClick is never called here, since links in text are not made tappable;
            // the SDK calls it when a link in a message is tapped.
            if (listener != null) {
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onUserPortraitClick(context, conversationType, sender);
                    }
                });
                nameView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return listener.onUserPortraitLongClick(context, conversationType, sender);
                    }
                });
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The returned flag is ignored in this stub; in the SDK, false lets the
                        // kit's default handling of the tap run.
                        listener.onMessageClick(context, v, message);
                    }
                });
                contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return listener.onMessageLongClick(context, v, message);
                    }
                });
            }
            return row;
        }
    }
}
