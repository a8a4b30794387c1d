// Stand-in for UMeng social (not served): the share/sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
