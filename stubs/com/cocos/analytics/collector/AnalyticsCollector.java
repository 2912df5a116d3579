package com.cocos.analytics.collector;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the analytics server: answers 200, keeps what it got. Argument: the port. */
public final class AnalyticsCollector {

    public final List<String> received = new CopyOnWriteArrayList<>();
    public final HttpServer server;

    public AnalyticsCollector(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new AnalyticsCollector(new InetSocketAddress(Integer.parseInt(args[0])));
    }
}
