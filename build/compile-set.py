#!/usr/bin/env python3
"""Developer tool: finds which sources compile now and rewrites build/excluded-sources.txt.

Starts from every file of src/main/java (or, with --keep, from the current list), compiles the
Kotlin and Java sources with the build's class path (run `mvn generate-sources` first), leaves out
each file that fails, and repeats until the rest compiles. Prints the errors of the last round of
each file left out into target/compile-set/errors.txt.
"""
import glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
SRC = "src/main/java"
OUT = "target/compile-set"
LIST = "build/excluded-sources.txt"

def classpath():
    if not os.path.exists(OUT + "/cp.txt"):
        subprocess.run(["mvn", "-q", "-o", "-B", "dependency:build-classpath",
                        "-DincludeScope=compile", "-Dmdep.outputFile=" + OUT + "/cp.txt"], check=True)
    cp = open(OUT + "/cp.txt").read().strip().split(":")
    cp += sorted(glob.glob("target/aar/*/classes.jar") + glob.glob("target/aar/*/libs/*.jar"))
    return cp

def kotlinc_cmd():
    jars = []
    for a in ["kotlin-compiler", "kotlin-stdlib", "kotlin-script-runtime", "kotlin-reflect",
              "kotlin-daemon-embeddable"]:
        jars += glob.glob(os.path.expanduser("~/.m2/repository/org/jetbrains/kotlin/%s/1.9.24/*.jar" % a))
    jars += glob.glob(os.path.expanduser("~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/*.jar"))
    jars += glob.glob(os.path.expanduser("~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/*.jar"))
    jars += glob.glob(os.path.expanduser("~/.m2/repository/org/jetbrains/annotations/13.0/*.jar"))
    return ["java", "-Xmx3g", "-cp", ":".join(jars), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler"]

def read_list():
    out = []
    for line in open(LIST):
        line = line.split("#")[0].strip()
        if line:
            out.append(line)
    return out

def excluded(path, ex):
    rel = os.path.relpath(path, SRC)
    return any(rel == e or rel.startswith(e.rstrip("/") + "/") for e in ex)

def main():
    os.makedirs(OUT, exist_ok=True)
    keep = "--keep" in sys.argv
    ex = set(read_list()) if keep else set()
    files = sorted(glob.glob(SRC + "/**/*.java", recursive=True) + glob.glob(SRC + "/**/*.kt", recursive=True))
    stubs = sorted(glob.glob("stubs/**/*.java", recursive=True) + glob.glob("stubs/**/*.kt", recursive=True))
    rjava = sorted(glob.glob("target/generated-sources/r/**/*.java", recursive=True))
    cp = classpath()
    bad = {f for f in files if excluded(f, ex)}
    errors = {}
    rnd = 0
    while True:
        rnd += 1
        cur = [f for f in files if f not in bad]
        kt = [f for f in cur + stubs if f.endswith(".kt")]
        jv = [f for f in cur + stubs if f.endswith(".java")] + rjava
        kout = OUT + "/kotlin"
        subprocess.run(["rm", "-rf", kout, OUT + "/java"])
        new_bad = set()
        for p in list(errors):
            if p not in bad:
                del errors[p]
        if kt:
            r = subprocess.run(kotlinc_cmd() + ["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-module-name",
                               "nvs_caltalioRuRelease", "-Xjvm-default=all-compatibility", "-nowarn",
                               "-cp", ":".join(cp), "-d", kout] + kt + jv,
                               capture_output=True, text=True)
            for m in re.finditer(r"^(\S+?\.kt):\d+:\d+: error: .*$", r.stdout + r.stderr, re.M):
                p = os.path.relpath(m.group(1), ROOT)
                new_bad.add(p)
                errors.setdefault(p, []).append(m.group(0))
            if r.returncode != 0 and not new_bad:
                print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
        if not new_bad:
            with open(OUT + "/javac.args", "w") as fa:
                fa.write("\n".join(jv))
            r = subprocess.run(["javac", "-J-Xmx3g", "-nowarn", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW",
                                "-proc:none", "--release", "17", "-encoding", "UTF-8",
                                "-cp", ":".join(cp + [kout]), "-d", OUT + "/java", "@" + OUT + "/javac.args"],
                               capture_output=True, text=True)
            for m in re.finditer(r"^(\S+\.java):\d+: error: .*$", r.stdout + r.stderr, re.M):
                p = os.path.relpath(m.group(1), ROOT)
                new_bad.add(p)
                errors.setdefault(p, []).append(m.group(0))
            if r.returncode != 0 and not new_bad:
                print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
        stub_bad = [p for p in new_bad if not p.startswith(SRC)]
        if stub_bad:
            print("errors in stubs or generated files:", *sorted(stub_bad), sep="\n  ")
            for p in stub_bad:
                print("\n".join(errors[p][:5]))
            sys.exit(1)
        print("round %d: %d files fail, %d in" % (rnd, len(new_bad), len(cur) - len(new_bad)), flush=True)
        if not new_bad:
            break
        bad |= new_bad
    with open(OUT + "/errors.txt", "w") as f:
        for p in sorted(errors):
            if p in bad:
                f.write("\n".join(errors[p][:20]) + "\n")
    header = [l for l in open(LIST) if l.startswith("#")]
    with open(LIST, "w") as f:
        f.writelines(header)
        for p in sorted(bad):
            f.write(os.path.relpath(p, SRC) + "\n")
    print("in the build: %d of %d" % (len(files) - len(bad), len(files)))

main()
