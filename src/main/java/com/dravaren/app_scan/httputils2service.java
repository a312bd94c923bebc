/*
 * Runs each job's GET on a new thread, so _submitjob returns at once and the caller learns the
 * outcome only through jobdone. There is no queue or limit: every call starts one thread. The
 * worker writes _response and _success before it calls _complete, so a jobdone handler sees them
 * already set.
 */
package com.dravaren.app_scan;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Runs the HTTP requests of the jobs off the main thread. */
public class httputils2service {
    public static String _process_globals() throws Exception {
        return "";
    }

    /** A GET of the link; a link that is no URL, or an answer other than 2xx, ends the job unsuccessfully. */
    public static String _submitjob(final httpjob _job, final String _link) throws Exception {
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(_link).openConnection();
                    // Each limit is 30 000 ms, one for connecting and one for each wait on the
                    // body; either timeout throws and ends the job unsuccessfully.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    // Integer division groups status codes: 200/100 and 204/100 give 2 and pass,
                    // while 304/100 gives 3 and 404/100 gives 4, which throw.
                    if (connection.getResponseCode() / 100 != 2)
                        throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Buffers the entire body in memory before handing it to the job.
                    File.Copy2(connection.getInputStream(), out);
                    _job._response = out.toByteArray();
                    _job._success = true;
                } catch (Exception e) {
                    _job._success = false;
                    // The error is only logged with the link; the job itself carries just _success
                    // = false.
                    BA.LogInfo(_link + ": " + e);
                }
                // Sits outside the try, so jobdone is raised after both success and failure.
                _job._complete();
            }
        }).start();
        return "";
    }
}
