/*
 * Annotation processor declared for ARouter's Interceptor annotation. It produces no files, and
 * process returns false in every round.
 */
package arouter.processor;

import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedOptions;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;

/**
 * Arouter interceptor processor.
 */

@SupportedAnnotationTypes("com.alibaba.android.arouter.facade.annotation.Interceptor")
@SupportedOptions("AROUTER_MODULE_NAME")
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public class ARouterInterceptorProcessor extends AbstractProcessor {

    public ARouterInterceptorProcessor() {
        // The map is created but not kept.
        new TreeMap<>();
    }

    /**
     * Because false is returned, the Interceptor annotations stay unclaimed, and any other
     * processor supporting them still receives them.
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {


        return false;
    }
}
