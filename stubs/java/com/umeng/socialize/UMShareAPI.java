// A plain stand-in for the umeng share service (UMShareAPI), which can't be reached here: its callers only hold a reference.
package com.umeng.socialize;

public class UMShareAPI {
}
