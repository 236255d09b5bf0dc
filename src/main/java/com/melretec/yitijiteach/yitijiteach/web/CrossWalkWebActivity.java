package com.melretec.yitijiteach.yitijiteach.web;

/**
 * The game page GameActivity opens on API 24 and below; the same page as AgentWebActivity.
 */
public class CrossWalkWebActivity extends AgentWebActivity {
}
