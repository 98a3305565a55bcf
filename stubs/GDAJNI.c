/*
 * Stand-in for the vendor's GDAJNI native library, not the real thing. Each native method of the
 * project is forwarded in one line to the static Java method of the same name in stand.Gdajni.
 */
#include <jni.h>

#define E JNIEnv *e, jobject o
#define O jobject
#define J jlong
#define M(N) (*e)->FromReflectedMethod(e, (*e)->CallStaticObjectMethod(e, c, f, (*e)->NewStringUTF(e, #N)))
#define F(R, T, N, P, ...) JNIEXPORT R JNICALL Java_com_ibm_##N P { return (*e)->CallStatic##T##Method(e, c, M(N), __VA_ARGS__); }
#define V(N, P, ...) JNIEXPORT void JNICALL Java_com_ibm_##N P { (*e)->CallStaticVoidMethod(e, c, M(N), __VA_ARGS__); }

static jclass c;
static jmethodID f;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *e;
	(*vm)->GetEnv(vm, (void **)&e, JNI_VERSION_1_8);
	c = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "stand/Gdajni"));
	f = (*e)->GetStaticMethodID(e, c, "find", "(Ljava/lang/String;)Ljava/lang/reflect/Method;");
	return JNI_VERSION_1_8;
}

V(common_LogControl_InitFileLog, (JNIEnv *e, jclass k, jint a, O b, J d, J g), a, b, d, g)
F(J, Long, GDAExtensions_ExtendedGDAObject__1GetExtendedGDAObject, (E, O a, O b, O d, O g, O h), a, b, d, g, h)
