package com.zx.shophost;

import com.zx.taokesdk.stub.TaokeServer;

import org.junit.rules.ExternalResource;

/**
 * The SDK's backend stand-in for one test class (a @ClassRule): started, with the SDK pointed at
 * it, before the class's tests, and stopped after them.
 */
public class ShopServer extends ExternalResource {

    private TaokeServer server;

    @Override
    protected void before() throws Exception {
        server = TaokeServer.start();
        server.pointUrls();
    }

    @Override
    protected void after() {
        server.close();
    }

    public String url() {
        return server.url();
    }

    public void pointUrls() {
        server.pointUrls();
    }
}
