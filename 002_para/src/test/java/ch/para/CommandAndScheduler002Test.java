package ch.para;

/** 001's command and scheduler tests, through 002's own event manager. */
class CommandAndScheduler002Test extends CommandAndSchedulerTest {
}
