/*
 * Stand-in for the vendor's GDAJNI native library, not the real thing. Each native method of the
 * project is forwarded in one line, with the arguments that the stand-in uses, to the static Java
 * method of the same name in stand.Gdajni.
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

V(common_LogControl_InitFileLog, (JNIEnv *e, jclass k, jint a, O b, J d, J g), a, b)
F(J, Long, GDAExtensions_ExtendedGDAObject__1GetExtendedGDAObject, (E, O a, O b, O d, O g, O h), a, g)
F(J, Long, GDAExtensions_ExtendedGDAObject__1GetJMSExtendedGDAObject, (E, O a, J b, O d, O g, O h, O i, O j, O k, O l), a, j)
F(J, Long, GDAExtensions_ExtendedGDAObject__1GetXMSExtendedGDAObject, (E, O a, jint b, O d, O g, O h, O i, O j, O k), a, g)
F(J, Long, GDAExtensions_ExtendedGDAObject__1GetXMSExtendedGDAObjectext, (E, O a, jint b, O d, O g, O h, O i, O j, O k, O l), a, g)
V(GDAExtensions_ExtendedGDAObject__1DestroyExtendedGDAObject, (E, J a, J b, J d), a)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1values, (E, J a, O b, O d), a, b, d)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1extent_1values, (E, J a, O b, O d), a, b, d)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1related_1values, (E, J a, O b, O d, O g), a, b, d, g)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1descendent_1values, (E, J a, O b, O d, O g, O h), a, b, d, g, h)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1filtered_1extent_1values, (E, J a, O b, O d, O g), a, b, d, g)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1filtered_1related_1values, (E, J a, O b, O d, O g, O h), a, b, d, g, h)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1join_1values, (E, J a, O b, O d), a, b, d)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1resource_1ids, (E, J a, O b), a, b)
F(O, Object, GDAExtensions_ExtendedGDAObject__1get_1uris, (E, J a, O b), a, b)
F(O, Object, GDAExtensions_ExtendedGDAObject__1create_1resource_1ids, (E, J a, O b, jint d), a, b, d)
V(GDAExtensions_ExtendedGDAObject__1apply_1updates, (E, J a, O b), a, b)
F(J, Long, GDAExtensions_ExtendedGDAObject__1setConnErrorHandler, (E, J a, O b), a, b)
F(J, Long, GDAExtensions_ExtendedGDAObject__1setConnRestoreHandler, (E, J a, O b), a, b)
F(jboolean, Boolean, GDAExtensions_ExtendedGDAObject__1validState, (E, J a), a)
V(GDAExtensions_ExtendedGDAObject__1callback, (E, J a, O b), a, b)
F(J, Long, GDAExtensions_ExtendedGDAObject__1current_1version, (E, J a), a)
