/*
 * onTouch runs on the UI thread, adds TouchEvents to touchEventsBuffer and updates each pointer's
 * down state and last position. getTouchEvents, called once a frame, returns the previous batch to
 * the pool and moves the buffered events into the new batch. Every method locks on this, so a
 * touch that arrives while a batch is being handed out waits and goes into the next batch.
 */
package com.valvivik.game.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.valvivik.game.framework.Input.TouchEvent;
import com.valvivik.game.framework.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-touch listener: view coordinates are scaled to the frame buffer by the view's current size;
 * events come from a pool and are handed over once by getTouchEvents.
 */
public class MultiTouchHandler implements TouchHandler {
	/**
	 * Pointer ids of 10 or more are dropped; the ids index the three arrays below.
	 */
	private static final int MAX_TOUCHPOINTS = 10;

	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	Pool<TouchEvent> touchEventPool;
	/**
	 * The batch handed out by the last getTouchEvents; its events return to the pool at the next
	 * call.
	 */
	List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	/**
	 * Events received since the last getTouchEvents.
	 */
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	int bufferWidth, bufferHeight;

	public MultiTouchHandler(View view, int bufferWidth, int bufferHeight) {
		Pool.PoolObjectFactory<TouchEvent> factory = new Pool.PoolObjectFactory<TouchEvent>() {
			@Override
			public TouchEvent createObject() {
				return new TouchEvent();
			}
		};
		// Keeps up to 100 freed events for reuse; any freed beyond that are left to the garbage
		// collector.
		touchEventPool = new Pool<TouchEvent>(factory, 100);
		this.bufferWidth = bufferWidth;
		this.bufferHeight = bufferHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			// For a 1080-pixel-wide view, scaleX is 480 / 1080, about 0.444, so x 540 becomes 240.
			// A size of zero, as before layout, falls back to 1.
			float scaleX = v.getWidth() > 0 ? (float) bufferWidth / v.getWidth() : 1;
			float scaleY = v.getHeight() > 0 ? (float) bufferHeight / v.getHeight() : 1;
			// A move or a cancel concerns every pointer, the other actions only the action's pointer.
			boolean allPointers = action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL;

			for (int i = 0; i < event.getPointerCount(); i++) {
				// For a down or up, only the pointer at getActionIndex is reported.
				if (!allPointers && i != event.getActionIndex())
					continue;
				int pointer = event.getPointerId(i);
				if (pointer >= MAX_TOUCHPOINTS)
					continue;

				int type;
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					type = TouchEvent.TOUCH_DOWN;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					type = TouchEvent.TOUCH_UP;
					break;
				case MotionEvent.ACTION_MOVE:
					type = TouchEvent.TOUCH_DRAGGED;
					break;
				default:
					// Any other action adds no event for this pointer.
					continue;
				}

				TouchEvent touchEvent = touchEventPool.newObject();
				touchEvent.type = type;
				touchEvent.pointer = pointer;
				// The cast truncates: 270.9 view pixels times 0.444 gives 120.4, which becomes
				// 120.
				touchEvent.x = touchX[pointer] = (int) (event.getX(i) * scaleX);
				touchEvent.y = touchY[pointer] = (int) (event.getY(i) * scaleY);
				// Pooled events keep the fields from their last use, so every field is set again
				// here.
				touchEvent.hasHandled = false;
				// A cancel is reported as an up, so isTouchDown becomes false for every pointer.
				isTouched[pointer] = type != TouchEvent.TOUCH_UP;
				touchEventsBuffer.add(touchEvent);
			}
			// Returning true consumes the event, so the view keeps receiving the rest of the
			// gesture.
			return true;
		}
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			// Out-of-range pointers give false, or 0 in the getters below, instead of throwing.
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
		}
	}

	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchX[pointer] : 0;
		}
	}

	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchY[pointer] : 0;
		}
	}

	/**
	 * Returns a new list, so a screen switch inside a screen's loop over its events cannot empty it.
	 */
	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			// A caller must not keep events past its next call, because the pool may hand them out
			// again with new fields.
			for (int i = 0; i < touchEvents.size(); i++)
				touchEventPool.free(touchEvents.get(i));
			touchEvents.clear();
			touchEvents.addAll(touchEventsBuffer);
			touchEventsBuffer.clear();
			return new ArrayList<TouchEvent>(touchEvents);
		}
	}
}
