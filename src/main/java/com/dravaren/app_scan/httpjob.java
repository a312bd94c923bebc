/*
 * Carries one HTTP download from request to result. _download hands the job to httputils2service.
 * Its worker thread fills _response and _success and then calls _complete. _complete raises
 * jobdone on the BA given to _initialize, with the job as its only argument. _getstring and
 * _getinputstream read _response, so they are meaningful only after a successful jobdone and
 * before _release.
 */
package com.dravaren.app_scan;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** One HTTP request. When it ends, "jobdone" is raised with the job as sender. */
public class httpjob {
    private BA ba;
    public boolean _success = false;
    public byte[] _response = null;

    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        // Only the BA is kept; name and target are ignored. _initialize must still run before
        // _download, or _complete has no BA to raise on.
        ba = _ba;
        return "";
    }

    public String _download(String _link) throws Exception {
        httputils2service._submitjob(this, _link);
        return "";
    }

    public String _complete() {
        // Uses the cross-thread raise because _complete runs on the worker thread, not the UI
        // thread.
        ba.raiseEventFromDifferentThread(this, null, 0, "jobdone", false, new Object[] {this});
        return "";
    }

    public String _getstring() throws Exception {
        // Decodes the whole body as UTF-8 in one go.
        return new String(_response, "UTF8");
    }

    public File.InputStreamWrapper _getinputstream() throws Exception {
        return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), (InputStream) new ByteArrayInputStream(_response));
    }

    public String _release() throws Exception {
        // Dropping the reference lets the body's bytes be collected; the getters then have nothing
        // to read.
        _response = null;
        return "";
    }
}
