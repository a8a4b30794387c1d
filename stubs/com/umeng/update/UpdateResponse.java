// Stand-in for UMeng update (not served): UpdateResponse.
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
}
