/*
 * Runs app work through one shared instance holding an executor picked by the application's
 * threadType, a general scheduler, a second scheduler for "pc" work, and a priority list of
 * CustomRunnable entries. Entries enter through addRunnable. execute then starts one at once only
 * if the list is empty or the entry sits at the head, and removeRunnable on the head starts the
 * next, so listed entries start in list order. With threadType neither 1 nor 2 there is no
 * executor, and execute starts a fresh thread each time without consulting the list.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kr.co.zalmevio.zalmevio_v01.SuperApplication;
import kr.co.zalmevio.zalmevio_v01.data.CustomRunnable;

public class GeneralThreadPool {

    private final static int SCHEDULED_CORE_POOL_SIZE = 10;
    private final int _pcSchedulerPoolSize = 0;


    private ScheduledExecutorService _scheduler;
    private ScheduledExecutorService _pcScheduler;
    private Executor _executor;

    private static GeneralThreadPool _instance;
    /**
     * Pending entries, lowest priority number first, except urgent ones pushed to the front; index
     * 0 is the entry allowed to run next.
     */
    private List<CustomRunnable> runnableList;

    /**
     * Lowest priority number among listed entries, with 999 meaning none; addRunnable only lowers
     * it and removeRunnable recomputes it.
     */
    private int priorityNum = 999;

    private GeneralThreadPool() {
        // threadType 1: scheduled pool, 2: cached pool, otherwise plain threads
        if (SuperApplication.getGlobalApplicationContext().threadType == 1) {
            _executor = Executors.newScheduledThreadPool(SCHEDULED_CORE_POOL_SIZE);
        } else if (SuperApplication.getGlobalApplicationContext().threadType == 2) {
            _executor = Executors.newCachedThreadPool();
        } else {
            _executor = null;
        }

        _scheduler = Executors.newScheduledThreadPool(SCHEDULED_CORE_POOL_SIZE, new PriorityThreadFactory("GerenalSTPool", Thread.NORM_PRIORITY));
        _pcScheduler = Executors.newScheduledThreadPool(_pcSchedulerPoolSize, new PriorityThreadFactory("PcMonitorSTPool", Thread.NORM_PRIORITY));


        runnableList = new ArrayList<CustomRunnable>();
    }

    public static GeneralThreadPool getInstance() {
        if (_instance == null) {
            _instance = new GeneralThreadPool();
        }
        return _instance;
    }

    /**
     * With regardLifeCycle true the runnable goes straight to _executor, skipping the priority
     * list and its head check; false takes the list-aware path below.
     */
    public void execute(CustomRunnable runnable, boolean regardLifeCycle) {

        if (regardLifeCycle) {
            _executor.execute(runnable);
        } else {
            execute(runnable);
        }

    }

    /**
     * No executor means a new thread at once; an empty list means the executor runs it at once;
     * otherwise it runs only if it is the head. With [A, B] listed, execute(B) starts nothing
     * until removeRunnable(A).
     */
    public void execute(CustomRunnable runnable) {

        if (_executor == null) {
            new Thread(runnable).start();
        } else {

            if (runnableList.size() <= 0) {

                _executor.execute(runnable);
            } else {
                executeInPriority(runnable);
            }

        }

    }

    /**
     * Starts the head only if it equals the given runnable; otherwise nothing is started or
     * remembered.
     */
    public void executeInPriority(CustomRunnable runnable) {
        if (findRunnableIndex(runnable) == 0) {
            _executor.execute(runnableList.get(0));
        }
    }


    /**
     * Drops entries whose resId differs from the current layout's. The i-- re-reads the slot the
     * next entry shifted into, so none is skipped. priorityNum is left unchanged.
     */
    public void layoutChangeNotice() {

        for (int i = 0; i < runnableList.size(); i++) {

            CustomRunnable currentRun = runnableList.get(i);
            if (currentRun != null) {
                if (currentRun.getResId() != SuperApplication.getGlobalApplicationContext().currentLayoutResId) {
                    runnableList.remove(i);
                    i--;
                }
            }
        }
    }

    public void layoutChangeNoticeJustRemove() {

        for (int i = 0; i < runnableList.size(); i++) {

            CustomRunnable currentRun = runnableList.get(i);
            if (currentRun != null) {
                runnableList.remove(i);
                i--;
            }
        }

    }


    /**
     * Urgent entries go to index 0 and leave priorityNum alone. Others go before the first larger
     * priority number, so ties keep arrival order: with [1, 3, 3], a new 3 is appended and a new 2
     * goes to index 1.
     */
    public void addRunnable(CustomRunnable runnable) {
        if (runnable.isUrgent()) {
            runnableList.add(0, runnable);
        } else {
            int position = findSuitablePositionOfRunnable(runnable);
            if (position < 0) {
                runnableList.add(runnable);
            } else {
                runnableList.add(position, runnable);
            }

            if (runnable.getPriority() < priorityNum) {
                priorityNum = runnable.getPriority();
            }
        }
    }

    private int findSuitablePositionOfRunnable(CustomRunnable runnable) {
        int index = -1;

        for (int i = 0; i < runnableList.size(); i++) {
            CustomRunnable cur = runnableList.get(i);
            if (cur != null) {
                if (cur.getPriority() > runnable.getPriority()) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    public int getListSize() {
        return runnableList.size();
    }

    /**
     * Head status is read before the removal, since removing shifts the next entry into index 0.
     * Only the first equal entry is removed.
     */
    public void removeRunnable(CustomRunnable runnable) {

        boolean wasHead = findRunnableIndex(runnable) == 0;
        runnableList.remove(runnable);

        // Recomputed over all remaining entries, urgent ones included; an empty list resets it to
        // 999.
        int minNum = 999;
        for (int i = 0; i < runnableList.size(); i++) {

            CustomRunnable currentRun = runnableList.get(i);
            if (currentRun != null) {

                if (currentRun.getPriority() < minNum) {
                    minNum = currentRun.getPriority();
                }
            }
        }

        priorityNum = minNum;

        // Starts the new head once the head itself is done, so the queue keeps advancing. Without
        // an executor every entry was started when it was executed, so none is started again.
        if (wasHead && _executor != null && runnableList.size() > 0) {
            // The new head is at index 0 and the list is non-empty, so execute passes it through
            // executeInPriority and starts it.
            execute(runnableList.get(0));
        }


    }


    public int findRunnableIndex(CustomRunnable runnable) {
        int index = -1;

        for (int i = 0; i < runnableList.size(); i++) {
            CustomRunnable currentRun = runnableList.get(i);
            if (currentRun != null) {
                if (currentRun.equals(runnable)) {
                    return index = i;
                }
            }
        }

        return index;
    }

    public void execute(Thread runnable) {
        runnable.start();
    }

    /**
     * A delay of zero or less runs the command now, on _executor or, without one, on _scheduler,
     * and returns null. A positive delay is in milliseconds. A rejected submission is swallowed
     * and also yields null.
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay) {

        ScheduledFuture<?> future = null;
        try {
            if (delay <= 0)
                (_executor != null ? _executor : _scheduler).execute(command);
            else
                future = _scheduler.schedule(command, delay, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ex) {
        }
        return future;
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period) {
        return _scheduler.scheduleAtFixedRate(command, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    /**
     * Same contract as schedule, except a positive delay runs on _pcScheduler; a zero or negative
     * delay still goes to _executor or _scheduler.
     */
    public ScheduledFuture<?> pcSchedule(Runnable command, long delay) {

        ScheduledFuture<?> future = null;
        try {
            if (delay <= 0)
                (_executor != null ? _executor : _scheduler).execute(command);
            else
                future = _pcScheduler.schedule(command, delay, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ex) {
        }
        return future;
    }

    public ScheduledFuture<?> pcScheduleAtFixedRate(Runnable command, long initialDelay, long period) {
        return _pcScheduler.scheduleAtFixedRate(command, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    /**
     * Names each thread it makes name-1, name-2 and so on, puts them all in one ThreadGroup named
     * after the pool, and sets the given priority.
     */
    private class PriorityThreadFactory implements ThreadFactory {

        private final String _name;
        private final int _prio;
        private final AtomicInteger _threadNumber = new AtomicInteger(1);
        private final ThreadGroup _group;

        public PriorityThreadFactory(String name, int prio) {
            _prio = prio;
            _name = name;
            _group = new ThreadGroup(name);
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(_group, r);
            t.setName(_name + "-" + _threadNumber.getAndIncrement());
            t.setPriority(_prio);
            return t;
        }

        public ThreadGroup getGroup() {
            return _group;
        }
    }


}
