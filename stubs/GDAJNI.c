/*
 * Stand-in for the vendor's GDAJNI native library, not the real thing. Each native method of the
 * project is forwarded in one line, with the arguments that the stand-in uses, to the static Java
 * method of the same name in stand.Gdajni; the factories go to its gda and tsda methods, the
 * handlers of both classes to one method each, and the session's homes to home.
 */
#include <jni.h>

#define E JNIEnv *e, jobject o
#define O jobject
#define J jlong
#define M(N) (*e)->FromReflectedMethod(e, (*e)->CallStaticObjectMethod(e, c, f, (*e)->NewStringUTF(e, #N)))
#define F(R, T, N, P, ...) JNIEXPORT R JNICALL Java_com_ibm_##N P { return (*e)->CallStatic##T##Method(e, c, M(N), __VA_ARGS__); }
#define A(N, K, P, ...) JNIEXPORT jlong JNICALL Java_com_ibm_##N P { return (*e)->CallStaticLongMethod(e, c, M(K), __VA_ARGS__); }
#define G(R, T, N, P, ...) F(R, T, GDAExtensions_ExtendedGDAObject__1##N, P, __VA_ARGS__)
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
A(GDAExtensions_ExtendedGDAObject__1GetExtendedGDAObject, gda, (E, O a, O b, O d, O g, O h), a, g)
A(GDAExtensions_ExtendedGDAObject__1GetJMSExtendedGDAObject, gda, (E, O a, J b, O d, O g, O h, O i, O j, O k, O l), a, j)
A(GDAExtensions_ExtendedGDAObject__1GetXMSExtendedGDAObject, gda, (E, O a, jint b, O d, O g, O h, O i, O j, O k), a, g)
A(GDAExtensions_ExtendedGDAObject__1GetXMSExtendedGDAObjectext, gda, (E, O a, jint b, O d, O g, O h, O i, O j, O k, O l), a, g)
V(GDAExtensions_ExtendedGDAObject__1DestroyExtendedGDAObject, (E, J a, J b, J d), a)
G(O, Object, get_1values, (E, J a, O b, O d), a, b, d)
G(O, Object, get_1extent_1values, (E, J a, O b, O d), a, b, d)
G(O, Object, get_1related_1values, (E, J a, O b, O d, O g), a, b, d, g)
G(O, Object, get_1descendent_1values, (E, J a, O b, O d, O g, O h), a, b, d, g, h)
G(O, Object, get_1filtered_1extent_1values, (E, J a, O b, O d, O g), a, b, d, g)
G(O, Object, get_1filtered_1related_1values, (E, J a, O b, O d, O g, O h), a, b, d, g, h)
G(O, Object, get_1join_1values, (E, J a, O b, O d), a, b, d)
G(O, Object, get_1resource_1ids, (E, J a, O b), a, b)
G(O, Object, get_1uris, (E, J a, O b), a, b)
G(O, Object, create_1resource_1ids, (E, J a, O b, jint d), a, b, d)
V(GDAExtensions_ExtendedGDAObject__1apply_1updates, (E, J a, O b), a, b)
A(GDAExtensions_ExtendedGDAObject__1setConnErrorHandler, _1SetConnErrorHandler, (E, J a, O b), a, b)
A(GDAExtensions_ExtendedGDAObject__1setConnRestoreHandler, _1SetConnRestoreHandler, (E, J a, O b), a, b)
G(jboolean, Boolean, validState, (E, J a), a)
V(GDAExtensions_ExtendedGDAObject__1callback, (E, J a, O b), a, b)
G(J, Long, current_1version, (E, J a), a)
A(DAIS_TSDAObject__1GetTSDAObject, tsda, (E, O a, O b, O d, O g, O h), a, g)
A(DAIS_TSDAObject__1GetJMSTSDAObject, tsda, (E, O a, J b, O d, O g, O h, O i, O j, O k, O l), a, j)
A(DAIS_TSDAObject__1GetXMSTSDAObject, tsda, (E, O a, jint b, O d, O g, O h, O i, O j, O k), a, g)
A(DAIS_TSDAObject__1GetAggregatedTSDAObject, tsda, (E, O a, O b, O d, O g, O h, O i, O j), a, g)
A(DAIS_TSDAObject__1GetJMSAggregatedTSDAObject, tsda, (E, O a, J b, O d, O g, O h, O i, O j, O k, O l, O n, O q), a, j)
A(DAIS_TSDAObject__1GetXMSAggregatedTSDAObject, tsda, (E, O a, jint b, O d, O g, O h, O i, O j, O k, O l, O n), a, g)
V(DAIS_TSDAObject__1DestroyTSDAObject, (E, jboolean a, J b, J d, J g), b)
F(J, Long, DAIS_TSDAObject__1create_1historical_1data_1access_1session, (E, jboolean a, J b, O d), b, d)
F(J, Long, DAIS_TSDAObject__1SetConnErrorHandler, (E, J a, O b), a, b)
F(J, Long, DAIS_TSDAObject__1SetConnRestoreHandler, (E, J a, O b), a, b)
F(jboolean, Boolean, DAIS_TSDAObject__1validState, (E, J a), a)
A(DAIS_HDA_Session__1get_1value_1io_1home, home, (E, J a), a)
A(DAIS_HDA_Session__1get_1group_1home, home, (E, J a), a)
F(O, Object, DAIS_HDA_ValueIO_Home__1sync_1read_1raw, (E, J a, O b, J d, jboolean g, O h, O i), a, b, d, g, h, i)
F(O, Object, DAIS_HDA_ValueIO_Home__1sync_1read_1processed, (E, J a, O b, J d, O g, O h), a, b, d, g, h)
F(O, Object, DAIS_HDA_ValueIO_Home__1sync_1insert, (E, J a, O b), a, b)
F(O, Object, DAIS_HDA_ValueIO_Home__1sync_1insert_1replace, (E, J a, O b), a, b)
F(O, Object, DAIS_HDA_ValueIO_Home__1sync_1replace, (E, J a, O b), a, b)
F(J, Long, DAIS_DataAccess_Group_Home__1create_1group, (E, J a, O b, J d), a, b, d)
