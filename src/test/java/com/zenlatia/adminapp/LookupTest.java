/*
 * Drives GetApiResponceTask against the local HTTP server in three cases. A known VIN yields a
 * Report, an unknown VIN yields an HTTP 404 error, and a stopped server yields an IOException.
 */
package com.zenlatia.adminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenlatia.adminapp.internetservices.GetApiResponceTask;
import com.zenlatia.adminapp.internetservices.Report;

import org.junit.Test;

import java.io.IOException;

import retrofit2.HttpException;

import epicvin.EpicVinServer;

public class LookupTest extends AppTestCase {

    @Test
    public void looksUpAVinAtTheApi() throws Exception {
        HttpServer server = EpicVinServer.start(0);
        // Port 0 asks for any free port, so the URL is built from the port the server actually
        // bound.
        System.setProperty("epicvin.url", "http://localhost:" + server.getAddress().getPort() + "/");

        run(new GetApiResponceTask(app, this), "5YJSA1E26HF000337");
        Report report = (Report) results.get(0);
        // The expected text ends in a space because this VIN's thumb is an empty string.
        assertEquals("Tesla Model S 2017 ", report.getMake() + " " + report.getModel() + " "
                + report.getYear() + " " + report.getThumb());

        run(new GetApiResponceTask(app, this), "UNKNOWN");
        assertEquals("HTTP 404 Not Found", ((HttpException) results.get(1)).getMessage());

        server.stop(0);
        run(new GetApiResponceTask(app, this), "5YJSA1E26HF000337");
        assertTrue(results.get(2) instanceof IOException);
    }
}
