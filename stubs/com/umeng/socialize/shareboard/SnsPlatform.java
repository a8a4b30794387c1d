// Stand-in for UMeng social (not served): SnsPlatform, the share board entry that was clicked.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
