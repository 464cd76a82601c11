/*
 * Holds update details: version, url, binary name, success flag, description and version file
 * name.
 */
package com.gallafen.base.libbase.bean;

public class Version {
    public String version;
    public String url;
    public String binName;
    public boolean isSucces;
    public String updateDesc;
    public String versionFileName;
}
