/*
 * Sends requests through DataDispatcher and checks the DataRepeater its callback receives. It
 * covers a success whose data parses into ConfigEntity, a refusal that carries the server's
 * message, a 401 that clears the stored session, and code -3 when nothing listens at the server
 * address.
 */
package com.pelvinia.liuda.datacenter;

import com.google.gson.Gson;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.ConfigEntity;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.request.PhoneLoginEntity;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The request path every job rests on: DataDispatcher.request -> RequestSender -> NoHttp -> server
 * -> requestDone, and its error paths.
 */
public class RequestPathTest extends AppTest {

    /**
     * Caching is off, so every call goes to the network; the one-element array lets the callback
     * lambda pass its result out, and waitFor polls until it has.
     */
    private DataRepeater send(String url, int method, Object data) {
        final DataRepeater[] done = new DataRepeater[1];
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl(url)
                .setName("test")
                .setCacheKey("TEST")
                .setRequestMethod(method)
                .setCacheEnabled(false)
                .setData(data)
                .build();
        new DataDispatcher(org.robolectric.RuntimeEnvironment.getApplication(), r -> done[0] = r).request(repeater);
        waitFor(() -> done[0] != null);
        return done[0];
    }

    @Test
    public void configIsParsedFromData() {
        DataRepeater r = send("http://api.travel.example/api/Common/GetBasePara", 0, null);
        // Code 1 together with isSucceeded marks a success whose data stays as JSON for the caller
        // to parse.
        assertEquals(1, r.getStatus().getCode());
        assertTrue(r.isSucceeded());
        ConfigEntity config = new Gson().fromJson(r.getJson(), ConfigEntity.class);
        assertNotNull(config.getCustomerServicePhone());
    }

    @Test
    public void refusalPassesServerMessage() {
        PhoneLoginEntity login = new PhoneLoginEntity();
        login.setPhone("13900000009");
        login.setvCode("000000");
        DataRepeater r = send("https://api.example/api/UserAction/UserLogin", 1, login);
        assertEquals(0, r.getStatus().getCode());
        assertTrue(r.getStatus().getMessage().length() > 0);
        assertNull(r.getJson());
    }

    @Test
    public void unauthorizedClearsStoredSession() {
        // An unknown token makes the server answer 401, after which the stored session must be
        // gone.
        PreferenceStore.getInstance().setSession(new Gson().fromJson("{\"token\":\"unknown\"}", SessionEntity.class));
        DataRepeater r = send("https://api.example/api/PersonalSystem/GetMyPersonalFirst", 0, null);
        assertEquals(401, r.getStatus().getCode());
        assertNull(PreferenceStore.getInstance().getSession());
    }

    @Test
    public void unreachableServerGivesMinusThree() throws Exception {
        // Binding port 0 lets the system choose a free port, and try-with-resources closes it
        // again, so the address built next has nothing listening and the connection is refused.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        AppFlags.serverAddress = "http://127.0.0.1:" + port;
        DataRepeater r = send("http://api.travel.example/api/Common/GetBasePara", 0, null);
        assertEquals(-3, r.getStatus().getCode());
    }
}
