/*
 * Runs the support screen: onCreate asks for the FAQ and the user's own ticket, and their answers
 * fill the FAQ list and the chat. Every message shown goes through addMessages, which also raises
 * seenMessageCount, the count sent with each poll and send so the server returns only newer
 * messages. A Runnable that posts itself again polls every five seconds while the ticket is open;
 * onResume starts it and onPause removes it. Sending goes into the open ticket, or else creates a
 * ticket whose chat replaces the old one.
 */
package com.brivino;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivino.model.ChatMessage;
import com.brivino.model.ChatMessageType;
import com.brivino.model.Faq;
import com.brivino.model.FaqListResult;
import com.brivino.model.FaqSectionWithFaqList;
import com.brivino.model.MessageListResult;
import com.brivino.model.OwnTicketResult;
import com.brivino.model.SystemMessageType;
import com.brivino.model.TicketShort;
import com.dralevia.idlequest.baseline.R;

import java.util.List;

/**
 * The support screen: the FAQ, then the user's ticket chat. The first message the user sends opens
 * a ticket; while a ticket is open the chat is polled for support's answers.
 */
public class SupportActivity extends Activity {

    private static final long POLL_INTERVAL_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posts itself again after every run, even with no open ticket, so a ticket created later by
     * send gets polled without restarting the chain; only onPause removes it.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (isTicketOpen()) {
                APIWrapper.chatPoll(seenMessageCount, SupportActivity.this::onMessages);
            }
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    private LinearLayout faqList;
    private LinearLayout chatList;
    private ScrollView chatScroll;
    private EditText input;
    private TextView notice;

    /**
     * The user's current ticket, null until they have one.
     */
    private TicketShort ticket;
    /**
     * Number of chat messages added to chatList so far, which the server leaves out of its
     * answers; it goes back to 0 for a new ticket.
     */
    private int seenMessageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brivino_support);
        faqList = findViewById(R.id.brivino_faq_list);
        chatList = findViewById(R.id.brivino_chat_list);
        chatScroll = findViewById(R.id.brivino_chat_scroll);
        input = findViewById(R.id.brivino_message_input);
        notice = findViewById(R.id.brivino_notice);
        findViewById(R.id.brivino_send).setOnClickListener(v -> send());

        APIWrapper.getFAQList(this::showFaq);
        APIWrapper.getTicket(this::showTicket);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(poll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(poll, POLL_INTERVAL_MS);
    }

    /**
     * Each message, system ones included, raises the count: with 3 shown and a poll returning 2,
     * the next request sends 5. A system message also sets the ticket's closed flag, which stops
     * polling and makes the next send create a new ticket.
     */
    private void addMessages(List<ChatMessage> messages) {
        if (messages == null) {
            return;
        }
        for (ChatMessage message : messages) {
            seenMessageCount++;
            String text = Boolean.TRUE.equals(message.isFile()) ? getString(R.string.brivino_file, message.getMessage()) : message.getMessage();
            if (message.getType() == ChatMessageType.SYSTEM) {
                boolean closed = message.getSystemMessageType() == SystemMessageType.TICKET_CLOSED;
                if (ticket != null) {
                    ticket.setClosed(closed);
                }
                text = getString(closed ? R.string.brivino_ticket_closed : R.string.brivino_ticket_reopened);
            } else {
                String who = getString(message.getType() == ChatMessageType.USER ? R.string.brivino_you : R.string.brivino_support);
                text = who + ": " + text;
            }
            chatList.addView(textView(text, false));
        }
        // Posted so that the scroll runs after the added views have been laid out.
        chatScroll.post(() -> chatScroll.fullScroll(ScrollView.FOCUS_DOWN));
    }

    private boolean isTicketOpen() {
        return ticket != null && !Boolean.TRUE.equals(ticket.isClosed());
    }

    /**
     * Shared by polls and sends; a NOK answer only shows the unavailable notice and leaves the
     * chat and the count unchanged.
     */
    private void onMessages(ResultCallback.ResultWrapper<MessageListResult> result) {
        if (result.isOk()) {
            addMessages(result.getResult().getMessages());
        } else {
            notice.setText(R.string.brivino_unavailable);
        }
    }

    /**
     * Sends the typed text: into the open ticket, or as the first message of a new ticket when
     * the user has none open.
     */
    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        input.setText("");
        notice.setText("");
        // A ticket closed by a system message counts as not open, so the typed text then starts a
        // new ticket.
        if (isTicketOpen()) {
            APIWrapper.sendMessage(text, seenMessageCount, this::onMessages);
            return;
        }
        BrivinoUser user = Brivino.getInstance().getUser();
        // Without a user from initSupport, the ticket is created with null metadata.
        APIWrapper.createTicket(text, user == null ? null : user.getMetadata(), result -> {
            if (!result.isOk()) {
                notice.setText(R.string.brivino_unavailable);
                return;
            }
            ticket = result.getResult().getTicket();
            // The old views and count are dropped, and polling from 0 fetches the new ticket's
            // chat from its first message.
            seenMessageCount = 0;
            chatList.removeAllViews();
            APIWrapper.chatPoll(0, this::onMessages);
        });
    }

    private void showFaq(ResultCallback.ResultWrapper<FaqListResult> result) {
        // A null section list counts as a refusal; a section without FAQs still shows its title.
        if (!result.isOk() || result.getResult().getFaqSectionList() == null) {
            notice.setText(R.string.brivino_unavailable);
            return;
        }
        for (FaqSectionWithFaqList section : result.getResult().getFaqSectionList()) {
            faqList.addView(textView(section.getTitle(), true));
            if (section.getFaqList() == null) {
                continue;
            }
            for (Faq faq : section.getFaqList()) {
                faqList.addView(textView(faq.getQuestion(), true));
                faqList.addView(textView(faq.getAnswer(), false));
            }
        }
    }

    /**
     * A NOK answer means the user has no ticket yet; the chat then starts empty.
     */
    private void showTicket(ResultCallback.ResultWrapper<OwnTicketResult> result) {
        if (result.isOk()) {
            ticket = result.getResult().getTicket();
            addMessages(result.getResult().getMessages());
        }
    }

    private TextView textView(String text, boolean bold) {
        TextView view = new TextView(this);
        view.setText(text);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }
}
