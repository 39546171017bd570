#!/usr/bin/env python3
"""Unpacks the AARs that libs/pom.xml copied to libs/target/aars: their classes.jar and libs/*.jar
into libs/target/classes, their res/ compiled by aapt2. Links those with src/main/res and
src/main/AndroidManifest.xml into libs/target/resources.apk and the R classes of the app and of
each library (libs/target/generated-sources/r), and writes the test_config.properties through
which Robolectric finds them.

Debian's aapt2 (2.19) knows neither <macro> (expanded here) nor the framework's resources newer
than its framework-res.apk (API 29): those that the libraries use come from a second small
framework APK, made by aapt, declaring them at their real ids as read off android-all's android.R.

Usage: link-resources.py ANDROID_ALL_JAR"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
T = os.path.join(ROOT, "libs", "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")
STABLE_IDS = os.path.join(ROOT, "libs", "stable-ids.txt")
# the R packages that the app's code imports besides the manifest's own
APP_R_PACKAGES = ["org.galsavik.meet", "org.galsavik.meet.chat", "org.galsavik.sdk", "unnamed", "com.galsavik.ds"]
# framework resources newer than Debian's framework-res.apk that the libraries' resources use
NEWER_FRAMEWORK = {"attr": r"lStar$", "color": r"system_"}


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(f"{' '.join(cmd[:3])}... failed:\n{r.stdout}{r.stderr}")
    return r.stdout


def unpack(aar, into):
    if os.path.isdir(into):
        return
    with zipfile.ZipFile(aar) as z:
        z.extractall(into + ".tmp")
    os.rename(into + ".tmp", into)


def merge_jars(jars, classes):
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith("/") or n.upper().startswith("META-INF/MANIFEST") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n):
                    continue
                out = os.path.join(classes, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(n))


def expand_macros(res_dir, out_dir):
    """Copies res_dir, replacing each @macro/NAME by the macro's text and dropping <macro>s."""
    shutil.copytree(res_dir, out_dir)
    macros = {}
    values = glob.glob(os.path.join(out_dir, "values*", "*.xml"))
    for v in values:
        for name, body in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(v, encoding="utf-8").read()):
            macros[name] = body.strip()
    if not macros:
        return
    def sub(text):
        for _ in range(5):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        return text
    for f in glob.glob(os.path.join(out_dir, "*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        if "macro" in s:
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
            open(f, "w", encoding="utf-8").write(sub(s))


def framework_ids(android_all, kind):
    out = run("javap", "-constants", "-cp", android_all, f"android.R${kind}")
    return dict(re.findall(r"public static final int (\w+) = (-?\d+);", out))


def newer_framework_apk(android_all):
    """A framework APK (package android, id 0x01) declaring the resources of NEWER_FRAMEWORK."""
    apk = os.path.join(T, "framework-newer.apk")
    if os.path.exists(apk):
        return apk
    d = os.path.join(T, "framework-newer")
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    decl, public = [], []
    for kind, pattern in NEWER_FRAMEWORK.items():
        ids = framework_ids(android_all, kind)
        for n in sorted(n for n in ids if re.match(pattern, n)):
            public.append(f'<public type="{kind}" name="{n}" id="0x{int(ids[n]) & 0xffffffff:08x}"/>')
            decl.append(f'<attr name="{n}" format="float|integer|string|reference"/>' if kind == "attr"
                        else f'<color name="{n}">#ff000000</color>')
    open(os.path.join(d, "res", "values", "values.xml"), "w").write(
        "<resources>\n" + "\n".join(decl + public) + "\n</resources>\n")
    open(os.path.join(d, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    # aapt2 makes no package of id 0x01; aapt does, as a framework ("-x")
    run("aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"), "-S", os.path.join(d, "res"),
        "-F", apk)
    return apk


def inputs_hash():
    h = hashlib.sha256()
    paths = sorted(glob.glob(os.path.join(T, "aars", "*.aar")) + [MANIFEST, STABLE_IDS, __file__] +
                   glob.glob(os.path.join(APP_RES, "**", "*"), recursive=True) +
                   glob.glob(os.path.join(APP_ASSETS, "**", "*"), recursive=True))
    for p in paths:
        if os.path.isfile(p):
            h.update(p.encode())
            h.update(open(p, "rb").read())
    return h.hexdigest()


def main():
    android_all = sys.argv[1]
    stamp = os.path.join(T, "link.stamp")
    digest = inputs_hash()
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    flats, packages, assets = [], [], []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, "aar", name)
        fresh = not os.path.isdir(d)
        unpack(aar, d)
        if fresh:
            merge_jars([p for p in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar"))
                        if os.path.exists(p)], classes)
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            flat = os.path.join(T, "flat", name + ".zip")
            if not os.path.exists(flat):
                os.makedirs(os.path.dirname(flat), exist_ok=True)
                expanded = os.path.join(T, "res", name)
                shutil.rmtree(expanded, ignore_errors=True)
                expand_macros(res, expanded)
                run("aapt2", "compile", "--dir", expanded, "-o", flat)
            flats.append(flat)
        if os.path.isdir(os.path.join(d, "assets")) and os.listdir(os.path.join(d, "assets")):
            assets.append(os.path.join(d, "assets"))
        if os.path.exists(os.path.join(d, "R.txt")) and pkg not in packages:
            packages.append(pkg)
    app_flat = os.path.join(T, "flat-app.zip")
    if os.path.exists(app_flat):
        os.remove(app_flat)
    if os.path.isdir(APP_RES):
        run("aapt2", "compile", "--dir", APP_RES, "-o", app_flat)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "resources.apk")
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "-I", newer_framework_apk(android_all), "--manifest", MANIFEST,
           "-o", apk, "--java", gen, "--auto-add-overlay", "--no-version-vectors",
           "--extra-packages", ":".join(APP_R_PACKAGES + packages)]
    if os.path.exists(STABLE_IDS):
        cmd += ["--stable-ids", STABLE_IDS]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    for a in assets:  # the libraries' own assets (libphonenumber's metadata...)
        cmd += ["-A", a]
    for f in flats:
        cmd += ["-R", f]
    if os.path.exists(app_flat):
        cmd += ["-R", app_flat]
    run(*cmd)
    cfg = os.path.join(classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    pkg = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    open(os.path.join(cfg, "test_config.properties"), "w").write(
        f"android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\nandroid_custom_package={pkg}\n")
    open(stamp, "w").write(digest)


main()
