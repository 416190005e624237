package com.selsavex.IamBestDoctor;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Another phone talking to the stub server with its own session (e.g. a second doctor), apart from the app's. */
public class OtherClient {
    private String cookie;

    /** A client with this doctor signed in. */
    public OtherClient(String mobile, String password) {
        post("jydUser/login", "mobile", mobile, "password", password);
    }

    public OtherClient() {
    }

    /** POSTs the name/value pairs as a form to a backend call and returns the answer's body. */
    public String post(String call, String... nameValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < nameValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
                        .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("doctor.server")
                    + "niceDoctor-app/" + call).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            String set = c.getHeaderField("Set-Cookie");
            if (set != null) {
                cookie = set.split(";")[0];
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
