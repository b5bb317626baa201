package com.mob.tools.proguard;

/**
 * Stand-in for MobTech's marker of classes whose public members its ProGuard rules keep.
 */
public interface PublicMemberKeeper {
}
