/*
 * Annotation processor declared for ARouter's Autowired annotation and the AROUTER_MODULE_NAME
 * option. Its process method generates nothing and returns false.
 */
package arouter.processor;

import java.util.HashMap;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedOptions;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;

import codegen.ClassNameFactory;

/**
 * Autowired processor.
 */

@SupportedAnnotationTypes("com.alibaba.android.arouter.facade.annotation.Autowired")
@SupportedOptions("AROUTER_MODULE_NAME")
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public class ARouterAutowiredProcessor extends AbstractProcessor {
    static {
        // The created names are not kept.
        ClassNameFactory.create("com.alibaba.android.arouter.launcher", "ARouter");
        ClassNameFactory.create("android.util", "Log");
    }

    public ARouterAutowiredProcessor() {
        // The map is created but not kept.
        new HashMap<>();
    }

    /**
     * Returning false leaves the Autowired annotations unclaimed, so other processors in the same
     * round may still handle them. Each round passes through with no output.
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;


    }
}
