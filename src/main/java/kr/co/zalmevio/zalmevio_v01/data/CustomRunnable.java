/*
 * Holds a task's priority, resource id and urgent flag, and tracks its life in GeneralThreadPool:
 * each constructor registers the instance there, and run() removes it, so an override that skips
 * super.run() leaves it registered.
 */
package kr.co.zalmevio.zalmevio_v01.data;

import kr.co.zalmevio.zalmevio_v01.functions.GeneralThreadPool;

/**
 * 스레드를 관리하는 클래스
 *
 */

public class CustomRunnable implements Runnable {
    int priority;
    int resId;
    boolean urgent;
    public CustomRunnable(int priority, int resId) {
        this(priority, resId, false);
    }

    /**
     * The two-argument form delegates here with urgent false; registering last means the pool sees
     * these fields set, though a subclass's own fields are still unset then.
     */
    public CustomRunnable(int priority, int resId, boolean urgent){
        this.priority = priority;
        this.resId = resId;
        this.urgent = urgent;

        // GeneralThreadPool에 인스턴스를 제출함
        GeneralThreadPool.getInstance().addRunnable(this);
    }

    // 스레드가 완료됐으므로 ThreadPool에서 삭제함
    @Override
    public void run() {
        GeneralThreadPool.getInstance().removeRunnable(this);
    }


    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }
}
