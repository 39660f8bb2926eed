// Run by gmavenplus-plugin (pom.xml, phase generate-sources) with the Maven `project`
// and `log` bound. It makes a plain Maven build use Android libraries (AARs):
//  1. unpacks every resolved .aar into target/aar/<groupId>-<artifactId>/ and points the
//     artifact at the classes.jar inside, with a handler that puts it on the compile,
//     test and runtime classpaths (Maven 3 leaves type=aar off all of them); jars in
//     the AAR's libs/ are added beside it. Its res/ is rewritten where aapt 1 needs it
//     (see the patch functions below);
//  2. runs Debian's aapt over src/main/res plus every AAR's res/: R.java for the app,
//     a small R for each library package (inheriting the app's ids), and
//     target/aapt/resources.ap_ for Robolectric;
//  3. writes com/android/tools/test_config.properties onto the test classpath.
// Properties (pom <properties> or -D): android.aapt, android.frameworkRes,
// android.frameworkApi (29), android.downgradeRes (true), android.manifest,
// android.resDir, android.assetsDir.
import java.util.zip.ZipFile
import org.apache.maven.model.Resource

def prop = { String name, String dflt ->   // -Dname=... beats a pom <properties> entry
  session.userProperties.getProperty(name) ?: project.properties.getProperty(name, dflt)
}
def fail = { msg -> throw new IllegalStateException(msg) }
def pkgOf = { File xml ->   // the package attribute of an AndroidManifest.xml
  javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
      .documentElement.getAttribute('package')
}
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
File aaptOut = new File(target, 'aapt')
File genDir = new File(target, 'generated-sources/aapt')
File testResDir = new File(target, 'generated-test-resources/robolectric')
String aapt = prop('android.aapt', 'aapt')
File frameworkRes = new File(prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk'))
File manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
File resDir = new File(base, prop('android.resDir', 'src/main/res'))
File assetsDir = new File(base, prop('android.assetsDir', 'src/main/assets'))
boolean downgrade = prop('android.downgradeRes', 'true').toBoolean()
try {
  [aapt, 'version'].execute().waitFor()
} catch (IOException e) {
  fail("cannot run '${aapt}' (${e.message}): apt-get install -y aapt android-framework-res")
}
if (!frameworkRes.isFile()) fail("no ${frameworkRes}: apt-get install -y android-framework-res")

// aapt 1 (Debian's aapt 10) predates some syntax that AGP/aapt2-era AARs use in
// res/values*/*.xml; rewrite it to the aapt 1 equivalent while unpacking.
def patchValuesXml = { File f ->
  String s = f.getText('UTF-8')
  String t = s
      // <id name="x"/>  ->  <item type="id" name="x"/>   ("Found tag id where item is expected")
      .replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
      // <attr format="float" name="android:alpha"/> inside a declare-styleable: aapt 1 takes
      // the format as a redefinition ("Attribute "android:alpha" has already been defined")
      .replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")/, '$1$2')
      .replaceAll(/(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"/, '$1')
      // <dimen name="x">30%</dimen>: "Fraction types not allowed"; the <item> form is accepted
      .replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
  if (t != s) f.setText(t, 'UTF-8')
}
def patchOtherXml = { File f ->
  String s = f.getText('UTF-8')
  // aapt 1 wants an id declared (@+id/) before a plain @id/ reference to it; aapt2 does not
  String t = s.replaceAll(/="@id\//, '="@+id/')
  if (t != s) f.setText(t, 'UTF-8')
}
// aapt2 <macro name="m">value</macro> (material >= 1.9): inline every @macro/m reference
// across the AAR's res files and drop the definitions, which aapt 1 does not know.
def inlineMacros = { File res ->
  def macros = [:]
  def macroRe = /(?s)\s*<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/
  res.eachFileRecurse { f ->
    if (f.name.endsWith('.xml') && f.parentFile.name ==~ /values(-.*)?/) {
      String s = f.getText('UTF-8')
      if (s.contains('<macro')) {
        (s =~ macroRe).each { macros[it[1]] = it[2].trim() }
        f.setText(s.replaceAll(macroRe, ''), 'UTF-8')
      }
    }
  }
  if (!macros) return
  def expand
  expand = { String v, int depth -> depth > 10 ? v :
      v.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? expand(macros[n], depth + 1) : all } }
  res.eachFileRecurse { f ->
    if (f.name.endsWith('.xml')) {
      String s = f.getText('UTF-8')
      if (s.contains('@macro/')) f.setText(expand(s, 0), 'UTF-8')
    }
  }
}
// Newer AARs are built against API 31+ and use framework attributes (android:lStar ...)
// and resource dirs (values-v31 ...) that the API-29 framework-res.apk behind Debian's
// aapt lacks. Drop -vNN dirs above that API; in declare-styleables turn an unknown
// android:X into a local attr android_X (R.styleable.Foo_android_X keeps its name; the
// framework value is never read); drop unknown android:X attributes and style items.
int fwApi = prop('android.frameworkApi', '29') as int
Set fwAttrs = null
def frameworkAttrs = {
  if (fwAttrs == null) {
    def out = new StringBuilder()
    def p = [aapt, 'dump', 'resources', frameworkRes.path].execute()
    p.consumeProcessOutput(out, new StringBuilder()); p.waitFor()
    fwAttrs = (out =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+): flags=0x40000000/).collect { it[1] } as Set
  }
  fwAttrs
}
def downgradeRes = { File res ->
  res.eachDir { d ->
    def m = d.name =~ /-v(\d+)(-|$)/
    if (m.find() && (m.group(1) as int) > fwApi) d.deleteDir()
  }
  res.eachFileRecurse { f ->
    if (!f.name.endsWith('.xml')) return
    String s = f.getText('UTF-8')
    if (!s.contains('android:')) return
    def known = frameworkAttrs()
    String t
    if (f.parentFile.name ==~ /values(-.*)?/) {
      t = s.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n ->
            n in known ? all : "<attr name=\"android_${n}\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>" }
           .replaceAll(/(?s)\s*<item\s+name="android:(\w+)"\s*>.*?<\/item>/) { all, n -> n in known ? all : '' }
    } else {
      t = s.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> n in known ? all : '' }
    }
    if (t != s) f.setText(t, 'UTF-8')
  }
}
def stampText = { File aar ->   // re-unpack when the AAR, this script or the switch changes
  "${aar.path} ${new File(base, 'tools/android-aar.groovy').lastModified()} ${downgrade}"
}


// ---- 0. sources: src/main/java less the pom's exclude list (property compile.excludes:
// globs relative to src/main/java, one per line), copied to target/main-src; plus stubs/ --
File srcDir = new File(base, 'src/main/java')
File mainSrc = new File(target, 'main-src')
def excludes = (project.properties.getProperty('compile.excludes', '')).split(/\s+/).findAll { it }
    .collect { java.nio.file.FileSystems.default.getPathMatcher('glob:' + it) }
mainSrc.deleteDir()
srcDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  def rel = srcDir.toPath().relativize(f.toPath())
  if (excludes.any { it.matches(rel) }) return
  File out = new File(mainSrc, rel.toString())
  out.parentFile.mkdirs()
  java.nio.file.Files.copy(f.toPath(), out.toPath(), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
}
project.compileSourceRoots.remove(srcDir.path)
project.addCompileSourceRoot(mainSrc.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

// ---- 1. unpack AARs, put their classes.jar on the classpath -------------------------
def libs = []   // [pkg: String, res: File]
def bundledJars = []
def KEEP = { String n -> n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' ||
                         n.startsWith('res/') || n.startsWith('libs/') }
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  File aar = a.file
  File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}")
  File stamp = new File(dir, '.from')
  if (!stamp.exists() || stamp.text != stampText(aar)) {
    dir.deleteDir()
    dir.mkdirs()
    new ZipFile(aar).withCloseable { zip ->
      zip.entries().each { e ->
        if (!e.directory && KEEP(e.name)) {
          File out = new File(dir, e.name)
          out.parentFile.mkdirs()
          zip.getInputStream(e).withCloseable { is -> out.withOutputStream { it << is } }
        }
      }
    }
    File values = new File(dir, 'res')
    if (values.isDirectory()) {
      // aapt 1 has no navigation resources: drop them and the layouts that host them
      new File(values, 'navigation').deleteDir()
      values.eachFileRecurse(groovy.io.FileType.FILES) { if (it.text.contains('@navigation/')) it.delete() }
      inlineMacros(values)
      if (downgrade) downgradeRes(values)
      values.eachDir { d ->
        d.eachFileMatch(~/.*\.xml/) { d.name ==~ /values(-.*)?/ ? patchValuesXml(it) : patchOtherXml(it) }
      }
    }
    stamp.text = stampText(aar)
  }
  File classes = new File(dir, 'classes.jar')
  if (!classes.exists()) {   // resource-only AAR: give the classpath an empty jar
    new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
  }
  // Maven 3 leaves type=aar off every classpath (its handler says addedToClasspath=false):
  // give the artifact a handler that puts it on, and point it at the classes.jar.
  def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
  handler.extension = 'jar'
  handler.language = 'java'
  handler.addedToClasspath = true
  a.artifactHandler = handler
  a.file = classes
  // jars bundled inside the AAR (e.g. emoji2's libs/repackaged.jar) join the classpath too
  File libsDir = new File(dir, 'libs')
  if (libsDir.isDirectory()) {
    libsDir.eachFileMatch(~/.*\.jar/) { jar ->
      def x = new org.apache.maven.artifact.DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope,
          'jar', 'libs-' + (jar.name - ~/\.jar$/), handler)
      x.file = jar
      bundledJars << x
    }
  }
  File libRes = new File(dir, 'res')
  File rTxt = new File(dir, 'R.txt')
  boolean hasRes = (libRes.isDirectory() && libRes.list().length > 0) || (rTxt.exists() && rTxt.length() > 0)
  if (hasRes) libs << [pkg: pkgOf(new File(dir, 'AndroidManifest.xml')), res: libRes]
}

project.artifacts.addAll(bundledJars)

// ---- 2. aapt: R.java for the app and every library package, plus resources.ap_ ------
String appPkg = pkgOf(manifest)
// library packages of this project whose code reads its own R (pom property android.rPackages)
def ownPkgs = prop('android.rPackages', '').split(/\s+/).findAll { it }
def extraPkgs = (libs*.pkg + ownPkgs).unique().findAll { it != appPkg }
File apk = new File(aaptOut, 'resources.ap_')
def inputs = [manifest, frameworkRes, new File(base, 'pom.xml')] + libs*.res
[resDir, assetsDir].each { d -> if (d.isDirectory()) d.eachFileRecurse { inputs << it } }
long newest = inputs.findAll { it.exists() }*.lastModified().max()
if (!apk.exists() || apk.lastModified() < newest || !genDir.isDirectory()) {
  genDir.deleteDir(); genDir.mkdirs(); aaptOut.mkdirs()
  def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
             '-M', manifest.path, '-I', frameworkRes.path, '-J', genDir.path, '-F', apk.path]
  if (resDir.isDirectory()) cmd += ['-S', resDir.path]
  libs.each { if (it.res.isDirectory()) cmd += ['-S', it.res.path] }
  if (assetsDir.isDirectory()) cmd += ['-A', assetsDir.path]
  log.info("aapt: app + ${libs.size()} AAR res dirs; R for ${appPkg} + ${extraPkgs.size()} library packages")
  def p = cmd.execute()
  def out = new StringBuilder(), err = new StringBuilder()
  p.waitForProcessOutput(out, err)
  if (p.exitValue() != 0) {
    fail("aapt failed (exit ${p.exitValue()}):\n${err}\n${out}\ncommand: ${cmd.join(' ')}")
  }
  if (err.toString().trim()) log.debug(err.toString())
  // Library code reads its own R (androidx.appcompat.R.attr.x ...), which is not in its
  // classes.jar. aapt's --extra-packages would write a full copy of the app's R.java per
  // library (2 MB each, 25 of them: +8 s of javac); instead make the app R's inner
  // classes non-final and give every library package an R whose inner classes extend
  // them: the JVM resolves getstatic androidx/appcompat/R$attr.x to the inherited field.
  File appR = new File(genDir, appPkg.replace('.', '/') + '/R.java')
  String r = appR.getText('UTF-8').replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
  appR.setText(r, 'UTF-8')
  def inner = (r =~ /public static class (\w+) \{/).collect { it[1] }
  extraPkgs.each { pkg ->
    File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.setText("package ${pkg};\n\n/** Generated by tools/android-aar.groovy: all ids, inherited from ${appPkg}.R. */\n" +
        "public final class R {\n  private R() {}\n" +
        inner.collect { "  public static final class ${it} extends ${appPkg}.R.${it} {}\n" }.join('') + "}\n", 'UTF-8')
  }
}
project.addCompileSourceRoot(genDir.path)

// ---- 3. Robolectric's build-system properties (read from the test classpath) ---------
File cfg = new File(testResDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """\
android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPkg}
"""
project.addTestResource(new Resource(directory: testResDir.path))
