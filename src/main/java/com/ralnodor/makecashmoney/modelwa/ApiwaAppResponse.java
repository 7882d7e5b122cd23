/*
 * Holds the server's reply to the app-data request, filled by Gson from the JSON keys named in the
 * annotations and read back through plain getters and setters.
 */
package com.ralnodor.makecashmoney.modelwa;

import com.google.gson.annotations.SerializedName;

public class ApiwaAppResponse {

    @SerializedName("success")
    private int success;

    @SerializedName("status")
    private String status;

    @SerializedName("link")
    private String link;

    /**
     * Both this flag and is_update arrive as strings rather than booleans, so any check on them is
     * a text comparison.
     */
    @SerializedName("is_opt")
    private String is_opt;

    @SerializedName("version")
    private String version;

    @SerializedName("is_update")
    private String is_update;

    public int getSuccess() {
        return success;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_opt() {
        return is_opt;
    }

    /**
     * Reads the JSON key version; the accessor pair is named Versionname while the field keeps the
     * key's name.
     */
    public String getVersionname() {
        return version;
    }

    public String getIsUpdate() {
        return is_update;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setVersionname(String ver) {
        this.version = ver;
    }

    public void setIs_opt(String is_opt) {
        this.is_opt = is_opt;
    }

    public void setIsUpdate(String is_update) {
        this.is_update = is_update;
    }

}
