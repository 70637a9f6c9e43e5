/*
 * Stand-in for the app's native library libvoip-metrics-core, which is not available.
 * SocketManager loads it with System.loadLibrary("voip-metrics-core") and calls
 * `external fun getSecretKey(): ByteArray` for the HMAC-SHA256 key that signs socket messages
 * and HTTP requests (X-Sola-Signature). This stand-in returns a plain key that the stub server
 * (stubs/server/signing-key.txt) also holds:
 *
 *     stub-signing-key
 *
 * Built for the machine it runs on by app/pom.xml (exec-maven-plugin, gcc) into
 * target/native/libvoip-metrics-core.so; the tests find it through java.library.path.
 */
#include <jni.h>
#include <string.h>

static const char SIGNING_KEY[] = "stub-signing-key";

JNIEXPORT jbyteArray JNICALL
Java_com_galnobex_live_utils_SocketManager_getSecretKey(JNIEnv *env, jclass clazz) {
    jsize len = (jsize) strlen(SIGNING_KEY);
    jbyteArray key = (*env)->NewByteArray(env, len);
    if (key != NULL) (*env)->SetByteArrayRegion(env, key, 0, len, (const jbyte *) SIGNING_KEY);
    return key;
}
