/*
 * Turns each server call into one ApiClient request: it fixes the HTTP method and path, encodes
 * string path and query values, and passes the body and the expected result class. Every call goes
 * through the one ApiClient created with this object, so all of them share its access token and
 * its single request thread and run in the order they are made. Callbacks therefore run on that
 * request thread, not the main thread.
 */
package com.brivino.api;

import com.brivino.BrivinoApiCallback;
import com.brivino.model.AuthenticateRequest;
import com.brivino.model.AuthenticateResult;
import com.brivino.model.ChatSendRequest;
import com.brivino.model.FaqListResult;
import com.brivino.model.FaqVoteRequest;
import com.brivino.model.MessageListResult;
import com.brivino.model.OwnTicketResult;
import com.brivino.model.StatusOnlyResult;
import com.brivino.model.TicketCreateRequest;
import com.brivino.model.TicketCreateResult;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The support server's calls; each name spells its path and HTTP method. Every call but
 * authenticate is made as the user whose access token the ApiClient holds.
 */
public class DefaultApi {

    private final ApiClient apiClient = new ApiClient();

    public void applicationOwnFaqFaqIdVotePostAsync(String faqId, FaqVoteRequest body, BrivinoApiCallback<StatusOnlyResult> callback) {
        // faqId forms a path segment, so it is URL-encoded: "a b" becomes "a%20b".
        apiClient.executeAsync("POST", "/application/own/faq/" + ApiClient.encode(faqId) + "/vote", body, StatusOnlyResult.class, callback);
    }

    public void applicationOwnFaqListGetAsync(BrivinoApiCallback<FaqListResult> callback) {
        apiClient.executeAsync("GET", "/application/own/faq/list", null, FaqListResult.class, callback);
    }

    public void authenticatePostAsync(AuthenticateRequest body, BrivinoApiCallback<AuthenticateResult> callback) {
        apiClient.executeAsync("POST", "/authenticate", body, AuthenticateResult.class, callback);
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public void ticketClosePostAsync(BrivinoApiCallback<StatusOnlyResult> callback) {
        apiClient.executeAsync("POST", "/ticket/close", null, StatusOnlyResult.class, callback);
    }

    public void ticketCreatePostAsync(TicketCreateRequest body, BrivinoApiCallback<TicketCreateResult> callback) {
        apiClient.executeAsync("POST", "/ticket/create", body, TicketCreateResult.class, callback);
    }

    public void ticketOwnChatDownloadGetAsync(String filename, BrivinoApiCallback<File> callback) {
        // The filename is sent encoded in the query and also passed unencoded to downloadAsync,
        // which keeps only its last path element as the local file name.
        apiClient.downloadAsync("/ticket/own/chat/download?filename=" + ApiClient.encode(filename), filename, callback);
    }

    public void ticketOwnChatPollGetAsync(Integer seenMessageCount, BrivinoApiCallback<MessageListResult> callback) {
        // The count is appended without encoding, so 3 gives "?seen_message_count=3", and the
        // answer holds only messages after the first three.
        apiClient.executeAsync("GET", "/ticket/own/chat/poll?seen_message_count=" + seenMessageCount, null, MessageListResult.class, callback);
    }

    public void ticketOwnChatSendPostAsync(ChatSendRequest body, BrivinoApiCallback<MessageListResult> callback) {
        apiClient.executeAsync("POST", "/ticket/own/chat/send", body, MessageListResult.class, callback);
    }

    public void ticketOwnChatUploadPostAsync(File file, String seenMessageCount, String nonVisibleByUser, BrivinoApiCallback<MessageListResult> callback) {
        // Upload sends its single file as a part named "file"; uploadmulti sends each file as a
        // part named "files"; both carry the two form fields built by fields.
        apiClient.executeMultipartAsync("/ticket/own/chat/upload", fields(seenMessageCount, nonVisibleByUser), "file", Collections.singletonList(file), MessageListResult.class, callback);
    }

    public void ticketOwnChatUploadmultiPostAsync(List<File> files, String seenMessageCount, String nonVisibleByUser, BrivinoApiCallback<MessageListResult> callback) {
        apiClient.executeMultipartAsync("/ticket/own/chat/uploadmulti", fields(seenMessageCount, nonVisibleByUser), "files", files, MessageListResult.class, callback);
    }

    public void ticketOwnGetAsync(BrivinoApiCallback<OwnTicketResult> callback) {
        apiClient.executeAsync("GET", "/ticket/own", null, OwnTicketResult.class, callback);
    }

    public void ticketReopenPostAsync(Integer seenMessageCount, BrivinoApiCallback<MessageListResult> callback) {
        apiClient.executeAsync("POST", "/ticket/reopen?seen_message_count=" + seenMessageCount, null, MessageListResult.class, callback);
    }

    /**
     * A LinkedHashMap keeps the form fields in this order when written; executeMultipartAsync
     * calls getBytes on each value, so neither argument may be null.
     */
    private static Map<String, String> fields(String seenMessageCount, String nonVisibleByUser) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("seen_message_count", seenMessageCount);
        fields.put("non_visible_by_user", nonVisibleByUser);
        return fields;
    }
}
