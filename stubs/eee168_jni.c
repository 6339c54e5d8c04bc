/*
 * Stand-in for the device's native library libeee168_jni, which reads the device's licence
 * data and its charger. This machine is not the device's platform: the licence state is always
 * STATE_PLATFORM_INVALID, nothing is recovered, and the charger state comes from the
 * environment variable EEE168_BATTERY_STATE (0 when unset).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

JNIEXPORT void JNICALL Java_com_syvorio_services_Utils_recover(JNIEnv *env, jclass clazz)
{
	fprintf(stderr, "eee168_jni: no licence data to recover on this machine\n");
}

JNIEXPORT jint JNICALL Java_com_syvorio_services_Utils_getLicenseState(JNIEnv *env, jclass clazz)
{
	return -1;
}

JNIEXPORT jint JNICALL Java_com_syvorio_services_Utils_getBatteryState(JNIEnv *env, jclass clazz)
{
	const char *state = getenv("EEE168_BATTERY_STATE");
	return state ? atoi(state) : 0;
}
