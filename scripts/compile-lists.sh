#!/usr/bin/env bash
# Works out which sources compile and writes the lists into pom.xml: the maven-compiler-plugin
# <excludes> (Java files that do not compile yet) and the kotlin-maven-plugin <sourceDirs> (.kt files
# that do). It compiles everything, drops the files with errors of their own and repeats until the
# rest compiles, Kotlin reading every Java declaration as the build does. Run after `mvn generate-sources`.
set -uo pipefail
cd "$(dirname "$0")/.."
O=target/compile-lists; rm -rf $O; mkdir -p $O
R=target/generated-sources/r
mvn -B -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=$O/cp.txt >/dev/null
CP="target/classes:$(cat $O/cp.txt)"
# Kotlin takes the libraries' classes from the unpacked AARs, not from target/classes: an earlier build's
# classes there would stand beside the sources it reads and make calls ambiguous.
KTCP="$(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | paste -sd:):$(tr ':' '\n' < $O/cp.txt | grep -v '\.aar$' | paste -sd:)"
M=~/.m2/repository; K=$M/org/jetbrains/kotlin
KCP=$(ls $K/kotlin-compiler/2.1.0/*.jar $K/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar $K/kotlin-script-runtime/2.1.0/*.jar \
  $K/kotlin-reflect/1.6.10/*.jar $M/org/jetbrains/annotations/13.0/*.jar $M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/*.jar \
  $M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/*.jar | tr '\n' ':')
# The older MainActivity.java has the class name of MainActivity.kt: only the program's one builds.
find src/main/java -name '*.java' | grep -v 'activity/MainActivity.java$' | sort > $O/J.txt
# Kotlin reads every Java declaration, as kotlin-maven-plugin does from target/kotlin-java-roots.
cp $O/J.txt $O/Jall.txt
# ViewModelProviderImpl.kt stays out for good (README); its errors would also take its users' errors along.
find src/main/java -name '*.kt' | grep -v 'lifecycle/viewmodel/ViewModelProviderImpl.kt$' | sort > $O/K.txt
RFILES=$(find $R stubs -name '*.java')
for it in $(seq 1 30); do
  changed=0
  while [ -s $O/K.txt ]; do
    rm -rf $O/jroot $O/kout; mkdir -p $O/jroot $O/kout
    while read -r f; do g=${f#src/main/java/}; mkdir -p "$O/jroot/$(dirname "$g")"; ln -s "$PWD/$f" "$O/jroot/$g"; done < $O/Jall.txt
    java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -d $O/kout \
      -cp "$KTCP" -Xjava-source-roots=$O/jroot,stubs,$R $(cat $O/K.txt) > $O/kt.txt 2>&1
    grep -oE '^[^ :]+\.kt:[0-9]+:[0-9]+: error' $O/kt.txt | cut -d: -f1 | sed "s#^$PWD/##" | sort -u > $O/bad.txt
    [ -s $O/bad.txt ] || break
    comm -23 $O/K.txt $O/bad.txt > $O/K2.txt; mv $O/K2.txt $O/K.txt; changed=1
  done
  [ -s $O/K.txt ] || { rm -rf $O/kout; mkdir -p $O/kout; }
  while :; do
    rm -rf $O/jout; mkdir -p $O/jout $O/empty
    javac -nowarn -Xmaxerrs 1000000 -encoding UTF-8 --release 17 -d $O/jout -cp "$O/kout:$CP" \
      -sourcepath $O/empty $RFILES $(cat $O/J.txt) > $O/javac.txt 2>&1
    grep -oE '^[^ :]+\.java:[0-9]+: error' $O/javac.txt | cut -d: -f1 | sort -u > $O/bad.txt
    [ -s $O/bad.txt ] || break
    comm -23 $O/J.txt $O/bad.txt > $O/J2.txt; mv $O/J2.txt $O/J.txt; changed=1
  done
  echo "pass $it: $(wc -l < $O/J.txt) Java and $(wc -l < $O/K.txt) Kotlin files compile"
  [ $changed = 0 ] && break
done
python3 - "$O" <<'PY'
import re, subprocess, sys
o = sys.argv[1]
keep = lambda name: {l[len('src/main/java/'):] for l in open(o + '/' + name).read().split()}
java, kt = keep('J.txt'), sorted(keep('K.txt'))
every = subprocess.check_output(['find', 'src/main/java', '-name', '*.java']).decode().split()
out = sorted(f[len('src/main/java/'):] for f in every if f[len('src/main/java/'):] not in java)
p = open('pom.xml').read()
# Maven reads "$$" in a plugin parameter as "$".
ex = '\n'.join('            <exclude>%s</exclude>' % f.replace('$$', '$$$$') for f in out)
p = re.sub(r'(          <excludes>\n).*?(\n          </excludes>)', lambda m: m.group(1) + ex + m.group(2), p, flags=re.S)
kd = ''.join('            <sourceDir>${project.basedir}/src/main/java/%s</sourceDir>\n' % f for f in kt)
p = re.sub(r'(          <sourceDirs>\n).*?(          </sourceDirs>)', lambda m: m.group(1) + kd + m.group(2), p, flags=re.S)
open('pom.xml', 'w').write(p)
print('excluded Java files:', len(out), '- Kotlin files built:', len(kt))
PY
