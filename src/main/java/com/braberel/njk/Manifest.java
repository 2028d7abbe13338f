/*
 * Holds one custom permission name as a string constant.
 */
package com.braberel.njk;

public final class Manifest {
    public static final class permission {
        public static final String example = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.baidu.push.example";
    }
}
