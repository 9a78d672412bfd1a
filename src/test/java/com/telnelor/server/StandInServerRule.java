package com.telnelor.server;

import app.net2.HttpJsonUtil;

import org.junit.rules.ExternalResource;

/** For each test: starts the stand-in back end on 127.0.0.1, points the app's address setting at it, and stops it after. */
public class StandInServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = new StandInServer().start(0);
        HttpJsonUtil.baseUrl = server.getBaseUrl();
    }

    @Override
    protected void after() {
        HttpJsonUtil.baseUrl = null;
        server.stop();
    }
}
