#!/usr/bin/env python3
"""The Android steps of the Maven build (generate-sources phase).

1. Copies src/main/java and stubs/java into target/src, less the patterns listed in
   excluded-sources.txt (the sources not yet in the build).
2. Unpacks every AAR that the dependency plugin lists into target/aar on the
   class path (target/classes; test-scope AARs into target/test-classes).
3. Links src/main/res with the AARs' res/ through Debian's aapt against framework-res.apk:
   com.lanrinia.android.R and each library's R go to target/generated-sources/r, the resource
   table to target/resources.ap_, which Robolectric loads (test_config.properties).
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC_DIRS = [os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs", "java")]
OUT_SRC = os.path.join(TARGET, "src")
DAGGER_SRC = os.path.join(TARGET, "src-dagger")
AAR_DIR = os.path.join(TARGET, "aar")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R classes that are given as sources with fixed ids: aapt must not write them.
GIVEN_R = {"android.wl.paidlib", "com.android.viewerlib"}
TEST_GROUPS = ("androidx/test/",)


def pattern_regex(pattern):
    """Ant-style pattern: ** spans folders, * and ? stay inside one; [0-9] is a character class."""
    out, i = "", 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out, i = out + "(?:.*/)?", i + 3
        elif pattern.startswith("**", i):
            out, i = out + ".*", i + 2
        elif pattern[i] == "*":
            out, i = out + "[^/]*", i + 1
        elif pattern[i] == "?":
            out, i = out + "[^/]", i + 1
        elif pattern[i] == "[" and "]" in pattern[i:]:
            j = pattern.index("]", i)
            out, i = out + pattern[i:j + 1], j + 1
        else:
            out, i = out + re.escape(pattern[i]), i + 1
    if pattern.endswith("/"):
        out += ".*"
    return re.compile(out + "$")


def excluded_patterns():
    path = os.path.join(ROOT, "excluded-sources.txt")
    pats = []
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                pats.append(pattern_regex(line))
    return pats


def sync_sources():
    """The given Dagger modules (*_HiltModules*) go to target/src-dagger: javac compiles them first,
    without annotation processing, so dagger-compiler meets them as classes and doesn't write their
    given factories again."""
    pats = excluded_patterns()
    wanted = {}
    for base in SRC_DIRS:
        for d, _, files in os.walk(base):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, base).replace(os.sep, "/")
                if not any(p.match(rel) for p in pats):
                    wanted[rel] = src
    out = lambda rel: os.path.join(DAGGER_SRC if "_HiltModules" in rel else OUT_SRC, rel)
    for root in (OUT_SRC, DAGGER_SRC):
        for d, _, files in os.walk(root):
            for f in files:
                p = os.path.join(d, f)
                rel = os.path.relpath(p, root).replace(os.sep, "/")
                if rel not in wanted or out(rel) != p:
                    os.remove(p)
    for rel, src in wanted.items():
        dst = out(rel)
        if os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(src) \
                and os.path.getsize(dst) == os.path.getsize(src):
            continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(src, dst)


def aars():
    """The AARs of the build (the dependency plugin lists them), each unpacked in target/aar."""
    found = []
    listing = open(os.path.join(TARGET, "aars.txt"), encoding="utf-8").read().strip()
    for path in filter(None, listing.split(";")):
        parts = path.replace(os.sep, "/").split("/")
        start = len(parts) - 1 - parts[::-1].index("repository") + 1 if "repository" in parts else len(parts) - 4
        out = os.path.join(AAR_DIR, *parts[start:-1], parts[-1][:-4])  # group/artifact/version/name
        if not os.path.isdir(out):
            with zipfile.ZipFile(path) as z:
                z.extractall(out)
            for_aapt1(os.path.join(out, "res"))
        found.append(out)
    return sorted(found)


def for_aapt1(res):
    """AARs are made for aapt2; say the same in the older syntax that Debian's aapt reads."""
    for d, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            text = open(p, encoding="utf-8").read()
            if not os.path.basename(d).startswith("values"):
                new = text.replace('"@id/', '"@+id/')  # aapt 1 wants an id made before it is named
                if new != text:
                    open(p, "w", encoding="utf-8").write(new)
                continue
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def extract_classes(aar_dirs):
    for d in aar_dirs:
        rel = os.path.relpath(d, AAR_DIR).replace(os.sep, "/") + "/"
        dest = os.path.join(TARGET, "test-classes" if rel.startswith(TEST_GROUPS) else "classes")
        stamp = os.path.join(TARGET, "aar-extracted", rel.strip("/").replace("/", "_"))
        if os.path.exists(stamp) and os.path.exists(dest):
            continue
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith((".class", ".kotlin_module")) or not (n.endswith("/") or n.startswith("META-INF/")):
                            z.extract(n, dest)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, "w").close()


def manifest_package(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1) if m else None


def link_resources(aar_dirs):
    res_dirs, packages = [], []
    for d in aar_dirs:
        rel = os.path.relpath(d, AAR_DIR).replace(os.sep, "/") + "/"
        if rel.startswith(TEST_GROUPS):
            continue
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        rtxt = os.path.join(d, "R.txt")
        pkg = manifest_package(d)
        if pkg and pkg not in GIVEN_R and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(pkg)
    if os.path.isdir(R_DIR):
        shutil.rmtree(R_DIR)
    os.makedirs(R_DIR)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", R_DIR, "-F", apk,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    for pkg in GIVEN_R:  # never generated; kept as given in src/main/java
        p = os.path.join(R_DIR, *pkg.split("."), "R.java")
        if os.path.exists(p):
            os.remove(p)
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.lanrinia.android\n")


def relocate_parcelize():
    """The parcelize compiler plugin on Maven Central is built for the shaded compiler
    (org.jetbrains.kotlin.com.intellij); kotlin-maven-plugin runs the plain one (com.intellij).
    Rename those references in the class files' constant pools."""
    src = os.path.join(TARGET, "plugins", "kotlin-parcelize-compiler.jar")
    dst = os.path.join(TARGET, "plugins", "kotlin-parcelize-compiler-plain.jar")
    if not os.path.exists(src) or (os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(src)):
        return
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, "w", zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item)
            if item.filename.endswith(".class"):
                count = int.from_bytes(data[8:10], "big")
                out, i, k = bytearray(data[:10]), 10, 1
                while k < count:
                    tag = data[i]
                    if tag == 1:
                        n = int.from_bytes(data[i + 1:i + 3], "big")
                        text = data[i + 3:i + 3 + n].replace(b"org/jetbrains/kotlin/com/intellij", b"com/intellij") \
                            .replace(b"org.jetbrains.kotlin.com.intellij", b"com.intellij")
                        out += bytes([1]) + len(text).to_bytes(2, "big") + text
                        i += 3 + n
                    else:
                        out += data[i:i + 1 + sizes[tag]]
                        i += 1 + sizes[tag]
                    k += 2 if tag in (5, 6) else 1
                data = bytes(out + data[i:])
            zout.writestr(item, data)


def main():
    relocate_parcelize()
    sync_sources()
    found = aars()
    extract_classes(found)
    link_resources(found)


if __name__ == "__main__":
    main()
