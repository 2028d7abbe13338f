// A plain stand-in for the Getui push service, which can't be reached here: the answer to a command.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
