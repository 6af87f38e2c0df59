/*
 * Owns every in-game animation: pooled success, failure and circle animations kept in active
 * lists, plus one reused hint animation. A caller starts an animation through a new...Animation
 * method, which takes an object from its pool, starts it and appends it to its list. present then
 * draws every active object each frame, and update returns the ones that report finished to their
 * pools. The circle list also drives the shared checkLockInCasualMode flag on the Sudoku object,
 * which update clears whenever no circle animation is active.
 */
package com.valvivik.sudoku.animation;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Pool;
import com.valvivik.sudoku.Sudoku;

import java.util.ArrayList;
import java.util.List;

// 动画管理器，动画状态及回调所用四个动画对象的特定函数实现
public class AnimationManager {
	
	/**
	 * Shared game state that the animations lock and unlock, read once from the game here.
	 */
	private Sudoku sudoku;
	
	// 成功动画列表
	private List<SuccessAnimation> successAnimations;
	/**
	 * Scratch list used only inside update to gather finished entries, so they are removed after
	 * the scan rather than while indexing through the list; the failure and circle lists work the
	 * same way.
	 */
	private List<SuccessAnimation> successDelList;
	private Pool<SuccessAnimation> successAnimationPool;
	
	// 失败动画列表
	private List<FailureAnimation> failureAnimations;
	private List<FailureAnimation> failureDelList;
	private Pool<FailureAnimation> failureAnimationPool;

	// 闭锁动画列表
	private List<CircleAnimation> circleAnimations;
	private List<CircleAnimation> circleDelList;
	private Pool<CircleAnimation> circleAnimationPool;
	
	// 提示动画（同时最多显示一个）
	private HintAnimation hintAnimation;
	private int curHint;
	
	public AnimationManager(final Game game) {
		sudoku = game.getSudoku();
		
		successAnimations = new ArrayList<>();
		successDelList = new ArrayList<>();
		// Each factory builds animations bound to the same game, so a pooled object only needs
		// start to be reused.
		Pool.PoolObjectFactory<SuccessAnimation> successFactory = new Pool.PoolObjectFactory<SuccessAnimation>() {
			@Override
			public SuccessAnimation createObject() {
				return new SuccessAnimation(game);
			}
		};
		successAnimationPool = new Pool<>(successFactory, 9);

		failureAnimations = new ArrayList<>();
		failureDelList = new ArrayList<>();
		Pool.PoolObjectFactory<FailureAnimation> failureFactory = new Pool.PoolObjectFactory<FailureAnimation>() {
			@Override
			public FailureAnimation createObject() {
				return new FailureAnimation(game);
			}
		};
		failureAnimationPool = new Pool<>(failureFactory, 9);

		circleAnimations = new ArrayList<>();
		circleDelList = new ArrayList<>();
		Pool.PoolObjectFactory<CircleAnimation> circleFactory = new Pool.PoolObjectFactory<CircleAnimation>() {
			@Override
			public CircleAnimation createObject() {
				return new CircleAnimation(game);
			}
		};
		circleAnimationPool = new Pool<>(circleFactory, 60);

		// A single instance is reused, so a new hint restarts it instead of adding a second one.
		hintAnimation = new HintAnimation(game);
	
	}
	
	/**
	 * 回收已结束的动画，并在闭锁动画全部结束时解除检查锁
	 * @param deltaTime 帧间隔
	 */
	public void update(float deltaTime) {
		// 维护成功动画队列
		for (int i = 0; i < successAnimations.size(); i++) {
			SuccessAnimation sa = successAnimations.get(i);
			// The finished object goes back to the pool here but stays in the list until removeAll
			// below, which keeps the loop's indices valid.
			if (sa.isFinished()) {
				successDelList.add(sa);
				successAnimationPool.free(sa);
			}
		}
		successAnimations.removeAll(successDelList);
		successDelList.clear();
		
		// 维护失败动画队列
		for (int i = 0; i < failureAnimations.size(); i++) {
			FailureAnimation fa = failureAnimations.get(i);
			if (fa.isFinished()) {
				failureDelList.add(fa);
				failureAnimationPool.free(fa);
			}
		}
		failureAnimations.removeAll(failureDelList);
		failureDelList.clear();
		
		// 维护要删除的闭锁动画队列（闭锁动画结束的顺序不确定，所以使用队列，而不仅是一个动画对象）
		for (int i = 0; i < circleAnimations.size(); i++) {
			CircleAnimation ca = circleAnimations.get(i);
			if (ca.isFinished()) {						
				circleDelList.add(ca);
				circleAnimationPool.free(ca);
			}
		}
		circleAnimations.removeAll(circleDelList);
		circleDelList.clear();
		// Runs on every update, so the flag is also cleared when no circle animation was ever
		// started; CircleAnimation.start sets it and newCircleAnimation lists the object in the
		// same call, so it stays set until the last spin reports finished.
		if (circleAnimations.isEmpty())
			sudoku.checkLockInCasualMode = false;
		
	}

	/**
	 * 呈现所有当前在动画管理器中的动画（已结束的动画自身不做绘制）
	 * @param deltaTime 帧间隔
	 */
	public void present(float deltaTime) {
		// Finished entries still in a list are called too but return at once; the hint is drawn
		// last, over the other animations.
		for (int i = 0; i < successAnimations.size(); i++) {
			successAnimations.get(i).present(deltaTime);
		}
		for (int i = 0; i < failureAnimations.size(); i++) {
			failureAnimations.get(i).present(deltaTime);
		}
		for (int i = 0; i < circleAnimations.size(); i++) {
			circleAnimations.get(i).present(deltaTime);
		}
		hintAnimation.present(deltaTime);
	}
	
	/** 发送新的成功动画
	 * 
	 * @param which
	 *            要开启动画的数字按钮
	 * @param x
	 *            成功数在单元格上的列坐标
	 * @param y
	 *            成功数在单元格上的行坐标
	 */
	public void newSuccessAnimation(int which, int x, int y) {
		SuccessAnimation sa = successAnimationPool.newObject();
		// start resets the reused object's state, including its finished flag, before it joins the
		// active list.
		sa.start(which, x, y);
		successAnimations.add(sa);
	}

	/** 发送新的失败动画
	 * 
	 * @param which
	 *            要开启动画的数字按钮
	 * @param x
	 *            失败数在单元格上的列坐标
	 * @param y
	 *            失败数在单元格上的行坐标
	 */
	public void newFailureAnimation(int which, int x, int y) {
		FailureAnimation fa = failureAnimationPool.newObject();
		fa.start(which, x, y);
		failureAnimations.add(fa);
	}
	
	/**发送新的闭锁动画
	 * 
	 * @param x 单元格列坐标
	 * @param y 单元格行坐标
	 */
	public void newCircleAnimation(int x, int y) {
		CircleAnimation ca = circleAnimationPool.newObject();
		ca.start(x, y);
		circleAnimations.add(ca);
	}
	
	/**
	 * 发送新的提示动画
	 * @param hint 提示按钮的下标
	 */
	public void newHintAnimation(int hint) {
		// Kept here because the hint object holds its index privately; getCurHint reports it only
		// while the animation runs.
		curHint = hint;
		hintAnimation.start(hint);
	}
	
	/** 返回当前正在提示的按钮，提示动画结束时返回 -1 */
	public int getCurHint() {
		if (hintAnimation.isFinished())
			return -1;
		return curHint;
	}

	/**
	 * HintAnimation.stop also decrements Stats.hintNum and clears the game screen's lastPos.x, the
	 * same bookkeeping as a hint that ends on its own.
	 */
	public void stopHint() {
		hintAnimation.stop();
	}

	public boolean isHintAnimationFinished() {
		return hintAnimation.isFinished();
	}
}
