/*
 * Exercises the support client end to end: authentication, creating, closing and reopening a
 * ticket, chat polling, file upload and download, FAQ voting, the SupportActivity screen and the
 * support setup the game launcher performs. One SupportServer runs for the whole class, and its
 * base URL is published under ApiClient.BASE_URL_PROPERTY before any test starts. Tests that need
 * a player call login(), which registers a fresh random user, so no ticket or message carries over
 * between tests. Each asynchronous call goes through await, which passes a callback that stores
 * the result and pumps the Robolectric main looper through waitFor until that result appears or
 * ten seconds pass.
 */
package com.brivino;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivino.ResultCallback.ResultWrapper;
import com.brivino.api.ApiClient;
import com.brivino.model.AuthenticateResult;
import com.brivino.model.ChatMessage;
import com.brivino.model.ChatMessageType;
import com.brivino.model.Faq;
import com.brivino.model.FaqSectionWithFaqList;
import com.brivino.model.MessageListResult;
import com.brivino.model.OwnTicketResult;
import com.brivino.model.StatusOnlyResult;
import com.brivino.model.SystemMessageType;
import com.brivino.model.TicketCreateResult;
import com.brivino.server.SupportServer;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.baseline.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** The support client through APIWrapper, Brivino and its screen, against the support server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SupportClientTest {

    /**
     * Application token given to both APIWrapper.authenticate and initSupport; the first test
     * checks that any other value is refused.
     */
    private static final String TOKEN = "YOUR_BRIVINO_API_TOKEN";
    private static SupportServer server;

    /**
     * Runs once for the class, so all tests share one server and its state, such as FAQ vote
     * counts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = SupportServer.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property after stopping keeps the address of a stopped server from reaching
        // other test classes run in the same JVM.
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void onlyTheRightApplicationTokenAuthenticates() {
        ResultWrapper<AuthenticateResult> ok = await(AuthenticateResult.class, cb -> APIWrapper.authenticate(new BrivinoUser("p1"), TOKEN, cb));
        assertTrue(ok.isOk());
        assertNotNull(ok.getResult().getAccessToken());

        // The same user with a different application token gets a result that is not ok.
        assertFalse(await(AuthenticateResult.class, cb -> APIWrapper.authenticate(new BrivinoUser("p1"), "other-app", cb)).isOk());
    }

    @Test
    public void ticketIsCreatedThenClosedAndReopened() {
        login();
        // A new ticket starts open; the metadata map is sent along, while the other tests pass
        // null.
        ResultWrapper<TicketCreateResult> created = await(TicketCreateResult.class, cb -> APIWrapper.createTicket("My sword is gone", Map.of("country", "DE"), cb));
        assertTrue(created.isOk());
        assertFalse(created.getResult().getTicket().isClosed());

        OwnTicketResult own = await(APIWrapper::getTicket).getResult();
        assertEquals("My sword is gone", own.getMessages().get(0).getMessage());

        assertTrue(await(APIWrapper::closeTicket).isOk());
        // The 1 is the count of messages already seen, the opening one, so only the two system
        // messages added by closing and reopening come back, the closing one first.
        List<ChatMessage> reopened = await(MessageListResult.class, cb -> APIWrapper.reopenTicket(1, cb)).getResult().getMessages();
        assertEquals(List.of(SystemMessageType.TICKET_CLOSED, SystemMessageType.TICKET_REOPENED),
                reopened.stream().map(ChatMessage::getSystemMessageType).collect(Collectors.toList()));
    }

    @Test
    public void chatGivesTheMessagesPastTheSeenCount() {
        login();
        await(TicketCreateResult.class, cb -> APIWrapper.createTicket("Hello", null, cb));
        // With a seen count of 1 the reply holds only the newly sent message, not the opening one.
        List<ChatMessage> sent = await(MessageListResult.class, cb -> APIWrapper.sendMessage("Thanks", 1, cb)).getResult().getMessages();
        assertEquals(1, sent.size());
        assertEquals("Thanks", sent.get(0).getMessage());

        // A seen count of 0 returns every message, oldest first, and the opening message is typed
        // USER.
        List<ChatMessage> all = await(MessageListResult.class, cb -> APIWrapper.chatPoll(0, cb)).getResult().getMessages();
        assertEquals(List.of("Hello", "Thanks"), all.stream().map(ChatMessage::getMessage).collect(Collectors.toList()));
        assertEquals(ChatMessageType.USER, all.get(0).getType());
    }

    @Test
    public void uploadedFilesComeBackWithTheSameBytes() throws Exception {
        login();
        await(TicketCreateResult.class, cb -> APIWrapper.createTicket("Here is my log", null, cb));
        // Casting i to byte wraps past 127, so the 300 bytes run 0..127, then -128..-1, then
        // 0..43, covering every byte value.
        byte[] bytes = new byte[300];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        File log = file("log.bin", bytes);

        // Seen count 1 skips the opening message, leaving the single file message; its message
        // text is later the key passed to downloadFile.
        ChatMessage uploaded = await(MessageListResult.class, cb -> APIWrapper.uploadFile(log, 1, cb)).getResult().getMessages().get(0);
        assertTrue(uploaded.isFile());
        assertEquals(300L, (long) uploaded.getFileSize());
        List<File> two = List.of(file("a.txt", "a".getBytes()), file("b.txt", "b".getBytes()));
        // Seen count 2 now skips the opening message and the first upload, so exactly the two new
        // file messages return.
        ResultWrapper<MessageListResult> many = await(MessageListResult.class, cb -> APIWrapper.uploadFiles(two, 2, cb));
        assertEquals(2, many.getResult().getMessages().size());

        ResultWrapper<File> back = await(File.class, cb -> APIWrapper.downloadFile(uploaded.getMessage(), cb));
        assertTrue(back.isOk());
        assertArrayEquals(bytes, Files.readAllBytes(back.getResult().toPath()));
    }

    @Test
    public void faqVoteChangesTheCount() {
        login();
        // The count is read before voting, so the check does not depend on the server's starting
        // value.
        int up = faq("merge").getUpvoteCount().intValue();
        // Voting with true must raise this FAQ's upvote count by exactly one.
        assertTrue(await(StatusOnlyResult.class, cb -> APIWrapper.faqVote("merge", true, cb)).isOk());
        assertEquals(up + 1, faq("merge").getUpvoteCount().intValue());
    }

    @Test
    public void supportScreenListsTheFaqAndSendsTheFirstMessageAsTicket() {
        login();
        // setup() drives the activity through creation, start and resume, so its views exist
        // before they are looked up.
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        LinearLayout faq = screen.findViewById(R.id.brivino_faq_list);
        // The FAQ list fills asynchronously, so the test waits for its first row before reading
        // it.
        waitFor(() -> faq.getChildCount() > 0);
        assertTrue(texts(faq).contains("How do I get more heroes?"));

        ((EditText) screen.findViewById(R.id.brivino_message_input)).setText("My chest vanished");
        // The player has no ticket yet, so this first message opens one; the chat list then shows
        // just that message as a single row.
        screen.findViewById(R.id.brivino_send).performClick();
        LinearLayout chat = screen.findViewById(R.id.brivino_chat_list);
        waitFor(() -> chat.getChildCount() == 1);
        assertTrue(texts(chat).contains("My chest vanished"));
    }

    @Test
    public void gameSetsUpSupportForItsPlayerAndOpensTheScreen() {
        // The shared API client's access token is cleared first, so no login from an earlier test
        // is in place when the launcher starts.
        APIWrapper.getApi().getApiClient().setAccessToken(null);
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Waits until save data has loaded and the support user's id equals the save's userId,
        // that is, until support is set up for the game's own player.
        waitFor(() -> API.Instance().SaveData != null && API.Instance().SaveData.get() != null && Brivino.getInstance().getUser() != null
                && API.Instance().SaveData.get().userId.equals(Brivino.getInstance().getUser().getUserId()));
        Map<String, String> metadata = Brivino.getInstance().getUser().getMetadata();
        assertEquals("Android", metadata.get("platform"));
        assertTrue(metadata.containsKey("utm_source"));
        // Each attempt is a full await of getFAQList, repeated until one succeeds within the outer
        // ten seconds.
        waitFor(() -> await(APIWrapper::getFAQList).isOk());

        API.Instance().PlatformUtils.Support().startSupport();
        // Robolectric records the started Intent instead of launching it, so its target class can
        // be checked here.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Callback used only to learn when initSupport has finished; exceptions and new-message counts
     * are ignored.
     */
    private static class Recorder implements BrivinoCallback {
        /**
         * volatile so the write made in the callback is seen by the loop polling it in waitFor.
         */
        volatile boolean initialised;

        @Override
        public void onInitialised() {
            initialised = true;
        }

        @Override
        public void onException(BrivinoException e) {
        }

        @Override
        public void onNewMessages(int count) {
        }
    }

    /** A new player set up through Brivino, so later calls carry their access token. */
    private static void login() {
        Recorder recorder = new Recorder();
        // A random UUID in the user id gives each login a new player.
        Brivino.getInstance().initSupport(TOKEN, new BrivinoUser("player-" + UUID.randomUUID()), recorder);
        waitFor(() -> recorder.initialised);
    }

    private static <T> ResultWrapper<T> await(Consumer<ResultCallback<T>> call) {
        return await(null, call);
    }

    /** Makes the call and waits for its result; type only fixes T for the lambda. */
    private static <T> ResultWrapper<T> await(Class<T> type, Consumer<ResultCallback<T>> call) {
        AtomicReference<ResultWrapper<T>> result = new AtomicReference<>();
        // result::set serves as the callback, so the first result delivered is stored; a delivered
        // null keeps the wait going until it times out.
        call.accept(result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Runs the main looper, where APIWrapper delivers results, until done or ten seconds pass. */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is tested before each pass, so one that already holds returns at once
        // without idling the looper.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper, where results are delivered, then sleeps
            // briefly so background work can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private static Faq faq(String id) {
        for (FaqSectionWithFaqList section : await(APIWrapper::getFAQList).getResult().getFaqSectionList()) {
            for (Faq faq : section.getFaqList()) {
                if (faq.getFaqId().equals(id)) return faq;
            }
        }
        // An unknown id returns null, so callers that dereference it fail with a
        // NullPointerException.
        return null;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Each file gets its own new temporary directory, so it keeps the exact name given and two
        // calls with the same name do not clash.
        File file = new File(Files.createTempDirectory("brivino").toFile(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static String texts(ViewGroup group) {
        StringBuilder out = new StringBuilder();
        // Every child is cast to TextView; their texts are joined one per line, so callers can
        // look for a row with contains.
        for (int i = 0; i < group.getChildCount(); i++) out.append(((TextView) group.getChildAt(i)).getText()).append('\n');
        return out.toString();
    }
}
