package com.fenlarel.kits.api.model.upload;

import org.json.JSONException;
import org.json.JSONObject;

/** A file the server stored: its id, name, address and size. */
public class UploadFileBean {
    public String fileId;
    public String fileName;
    public String fileUrl;
    public long fileSize;

    /** The form a page receives: {fileId, fileName, fileUrl, fileSize}. */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("fileId", fileId);
            json.put("fileName", fileName);
            json.put("fileUrl", fileUrl);
            json.put("fileSize", fileSize);
        } catch (JSONException ignored) {
            // keys are fixed strings
        }
        return json;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
