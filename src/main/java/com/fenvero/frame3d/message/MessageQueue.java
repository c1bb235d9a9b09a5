package com.fenvero.frame3d.message;

import java.util.LinkedList;

/**
 * Thread-safe FIFO of (what, args) messages: posted from any thread, drained on the render thread.
 */
public class MessageQueue {
	private final LinkedList<Object[]> messages = new LinkedList<Object[]>();

	public synchronized void post(int what, Object... args) {
		messages.addLast(new Object[] { what, args });
	}

	public synchronized boolean hasMessages() {
		return !messages.isEmpty();
	}

	public synchronized int peekWhat() {
		return (Integer) messages.getFirst()[0];
	}

	public synchronized Object[] peekArgs() {
		return (Object[]) messages.getFirst()[1];
	}

	public synchronized void remove() {
		messages.removeFirst();
	}
}
