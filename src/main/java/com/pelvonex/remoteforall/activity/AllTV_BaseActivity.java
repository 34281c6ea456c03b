package com.pelvonex.remoteforall.activity;

import c.b.c.h;

/**
 * Adds no members of its own. All behaviour is inherited.
 */
public class AllTV_BaseActivity extends h {
}
