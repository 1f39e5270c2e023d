/*
 * STAND-IN for the native terminal engine's transport (the channel an SSH, Telnet, port-forwarding or SFTP
 * session runs over). The engine itself can't be had here; this plain base type lets the app's code run.
 */
package com.valmenex.terminal.transport.common.base;

public abstract class Transport {
}
