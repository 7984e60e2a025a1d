/*
 * Wraps each generated DefaultApi call in a static method that builds the request from plain
 * arguments, sends it asynchronously and hands the decoded result to a ResultCallback. Every
 * method goes through getApi, so all calls share one lazily created client whose temp folder sits
 * under the app cache dir. Each override extends BrivinoApiCallback, calls its onSuccess first,
 * then posts to the main looper so the caller's callback runs on the main thread with a
 * ResultWrapper of the result and a Status. Only successful responses are forwarded here; other
 * outcomes are left to BrivinoApiCallback.
 */
package com.brivino;

import android.os.Handler;
import android.os.Looper;

import com.brivino.api.DefaultApi;
import com.brivino.model.AuthenticateRequest;
import com.brivino.model.AuthenticateResult;
import com.brivino.model.ChatSendRequest;
import com.brivino.model.FaqListResult;
import com.brivino.model.FaqVoteRequest;
import com.brivino.model.MessageListResult;
import com.brivino.model.OwnTicketResult;
import com.brivino.model.Status;
import com.brivino.model.StatusOnlyResult;
import com.brivino.model.TicketCreateRequest;
import com.brivino.model.TicketCreateResult;

import java.io.File;
import java.util.List;
import java.util.Map;

public class APIWrapper {
    /**
     * The single client shared by every method in this class; it stays null until the first getApi
     * call, which needs MyApplication's context to be available.
     */
    private static DefaultApi api;

    /**
     * The user id, name and email are copied into the request, and the application token is
     * attached separately in the call below; the caller receives the AuthenticateResult together
     * with its own status.
     */
    public static void authenticate(final BrivinoUser user, String applicationToken, final ResultCallback<AuthenticateResult> callback) {
        AuthenticateRequest req = new AuthenticateRequest()
                .userId(user.getUserId())
                .username(user.getUserName())
                .email(user.getEmail());

        // Passes true to the BrivinoApiCallback constructor, as getTicket does; every other call
        // here uses the no-argument constructor.
        getApi().authenticatePostAsync(req.applicationToken(applicationToken), new BrivinoApiCallback<AuthenticateResult>(true) {
            @Override
            public void onSuccess(AuthenticateResult authenticateResult, int statusCode, Map<String, List<String>> responseHeaders) {
                // The superclass runs first, so BrivinoApiCallback's own success handling finishes
                // on the callback's thread before the caller is notified.
                super.onSuccess(authenticateResult, statusCode, responseHeaders);

                // Posting to the main looper means callback.onResult runs later on the main
                // thread, not inside onSuccess, so the caller can update the UI from it directly.
                new Handler(Looper.getMainLooper()).post( () -> {
                    callback.onResult(new ResultCallback.ResultWrapper<AuthenticateResult>(authenticateResult, authenticateResult.getStatus()));
                });
            }
        });
    }

    /**
     * The seen-message count is forwarded unchanged, the same way reopenTicket, sendMessage and
     * both upload methods forward it; all of them return a MessageListResult.
     */
    public static void chatPoll(int seenMessageCount, final ResultCallback<MessageListResult> callback) {
        getApi().ticketOwnChatPollGetAsync(seenMessageCount, new BrivinoApiCallback<MessageListResult>() {
            @Override
            public void onSuccess(MessageListResult messageListResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(messageListResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onResult(new ResultCallback.ResultWrapper<>(messageListResult, messageListResult.getStatus()));
                });
            }
        });
    }

    /**
     * Takes only the callback, so the request carries no arguments, and the result holds a status
     * alone.
     */
    public static void closeTicket(final ResultCallback<StatusOnlyResult> callback) {
        getApi().ticketClosePostAsync(new BrivinoApiCallback<StatusOnlyResult>() {
            @Override
            public void onSuccess(StatusOnlyResult statusOnlyResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(statusOnlyResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onResult(new ResultCallback.ResultWrapper<>(statusOnlyResult, statusOnlyResult.getStatus()));
                });
            }
        });
    }
    /**
     * The message text and the metadata map are sent together in one TicketCreateRequest built
     * inline.
     */
    public static void createTicket(String message, Map<String, String> metadata, final ResultCallback<TicketCreateResult> callback) {
        getApi().ticketCreatePostAsync(new TicketCreateRequest().message(message).metadata(metadata), new BrivinoApiCallback<TicketCreateResult>() {
            @Override
            public void onSuccess(TicketCreateResult createTicketResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(createTicketResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post( () -> {
                    callback.onResult(new ResultCallback.ResultWrapper<TicketCreateResult>(createTicketResult, createTicketResult.getStatus()));
                });
            }
        });
    }

    public static void downloadFile(String filename, final ResultCallback<File> callback) {
        getApi().ticketOwnChatDownloadGetAsync(filename, new BrivinoApiCallback<File>() {
            @Override
            public void onSuccess(File downloadFile, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(downloadFile, statusCode, responseHeaders);
                // A File carries no status of its own, so one is built here to fill the wrapper
                // the same way the other methods do.
                Status status = new Status();
                // A null file gives NOK and any non-null file gives OK. For example, a successful
                // download yields OK with the file, while a null body still reaches the callback
                // as a null result paired with NOK.
                status.setValue(downloadFile == null ? Status.ValueEnum.NOK : Status.ValueEnum.OK);

                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onResult(new ResultCallback.ResultWrapper<>(downloadFile, status));
                });
            }
        });
    }

    /**
     * The boolean becomes the upvote field directly, so true sends upvote true and false sends
     * upvote false, letting one method vote in either direction.
     */
    public static void faqVote(String faqId, boolean vote, final ResultCallback<StatusOnlyResult> callback) {
        getApi()
                .applicationOwnFaqFaqIdVotePostAsync(faqId, new FaqVoteRequest().upvote(vote),
                new BrivinoApiCallback<StatusOnlyResult>() {
                    @Override
                    public void onSuccess(StatusOnlyResult statusOnlyResult, int statusCode, Map<String, List<String>> responseHeaders) {
                        super.onSuccess(statusOnlyResult, statusCode, responseHeaders);

                        new Handler(Looper.getMainLooper()).post(() -> {
                            callback.onResult(new ResultCallback.ResultWrapper<>(statusOnlyResult, statusOnlyResult.getStatus()));
                        });
                    }
                });
    }

    /**
     * Builds the shared client on first use and returns that same instance afterwards. The temp
     * folder is the app cache dir plus "/brivino/", so a cache dir of "/c" gives
     * "/c/brivino/".
     */
    public static DefaultApi getApi() {
        // Only the first call creates the client and sets its temp folder; later calls skip this
        // block and reuse the stored instance.
        if (api == null) {
            api = new DefaultApi();
            api.getApiClient().setTempFolderPath(MyApplication.getContext().getCacheDir() + "/brivino/");
        }

        return api;
    }

    public static void getFAQList(final ResultCallback<FaqListResult> callback) {
        getApi().applicationOwnFaqListGetAsync(new BrivinoApiCallback<FaqListResult>() {
            @Override
            public void onSuccess(FaqListResult faqListResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(faqListResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post( () -> {
                    callback.onResult(new ResultCallback.ResultWrapper<FaqListResult>(faqListResult, faqListResult.getStatus()));
                });
            }
        });
    }

    public static void getTicket(final ResultCallback<OwnTicketResult> callback) {
        // Uses the same true constructor argument as authenticate, unlike the other ticket calls.
        getApi().ticketOwnGetAsync(new BrivinoApiCallback<OwnTicketResult>(true) {
            @Override
            public void onSuccess(OwnTicketResult ticketGetResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(ticketGetResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post( () -> {
                    callback.onResult(new ResultCallback.ResultWrapper<OwnTicketResult>(ticketGetResult, ticketGetResult.getStatus()));
                });
            }
        });
    }

    /**
     * Reopening returns a MessageListResult rather than a status-only result, so the caller gets
     * the message list back from the same call that reopens the ticket.
     */
    public static void reopenTicket(int seenMessageCount, final ResultCallback<MessageListResult> callback) {
        getApi().ticketReopenPostAsync(seenMessageCount, new BrivinoApiCallback<MessageListResult>() {
            @Override
            public void onSuccess(MessageListResult messageListResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(messageListResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onResult(new ResultCallback.ResultWrapper<>(messageListResult, messageListResult.getStatus()));
                });
            }
        });
    }

    public static void sendMessage(String message, int seenMessageCount, final ResultCallback<MessageListResult> callback) {
        // The username is read from the current Brivino user at send time, so that user must be
        // set before sending.
        getApi().ticketOwnChatSendPostAsync(new ChatSendRequest().message(message).seenMessageCount(seenMessageCount).username(Brivino.getInstance().getUser().getUserName()), new BrivinoApiCallback<MessageListResult>() {
            @Override
            public void onSuccess(MessageListResult messageListResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(messageListResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post( () -> {
                    callback.onResult(new ResultCallback.ResultWrapper<MessageListResult>(messageListResult, messageListResult.getStatus()));
                });
            }
        });
    }

    public static void uploadFile(File file, int seenMessageCount, final ResultCallback<MessageListResult> callback) {
        // The seen-message count is sent as text, so 7 becomes "7", and the third argument is the
        // fixed string "false", the same value uploadFiles passes.
        getApi().ticketOwnChatUploadPostAsync(file, String.valueOf(seenMessageCount), "false", new BrivinoApiCallback<MessageListResult>() {
            @Override
            public void onSuccess(MessageListResult messageListResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(messageListResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post( () -> {
                    callback.onResult(new ResultCallback.ResultWrapper<MessageListResult>(messageListResult, messageListResult.getStatus()));
                });
            }
        });
    }

    public static void uploadFiles(List<File> files, int seenMessageCount, final ResultCallback<MessageListResult> callback) {
        // The whole list goes out in one multi-file request rather than one call per file, and the
        // count is converted to text the same way as in uploadFile.
        getApi().ticketOwnChatUploadmultiPostAsync(files, String.valueOf(seenMessageCount), "false", new BrivinoApiCallback<MessageListResult>() {
            @Override
            public void onSuccess(MessageListResult messageListResult, int statusCode, Map<String, List<String>> responseHeaders) {
                super.onSuccess(messageListResult, statusCode, responseHeaders);

                new Handler(Looper.getMainLooper()).post( () -> {
                    callback.onResult(new ResultCallback.ResultWrapper<MessageListResult>(messageListResult, messageListResult.getStatus()));
                });
            }
        });
    }
}
